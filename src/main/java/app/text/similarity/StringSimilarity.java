package app.text.similarity;

import java.io.Serializable;

/**
 * Compute the similarity between 2 strings
 */
public interface StringSimilarity extends Serializable {
    /**
     * Compute the similarity between 2 strings
     * @param s1 string one
     * @param s2 string two
     * @return similarity between 2 strings
     */
    double similarity(String s1, String s2);
}
