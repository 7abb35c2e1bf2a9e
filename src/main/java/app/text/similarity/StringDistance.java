package app.text.similarity;

import java.io.Serializable;

/**
 * Compute the distance between 2 strings
 */
public interface StringDistance extends Serializable {
    /**
     * Compute the distance between 2 strings
     * @param s1 string one
     * @param s2 string two
     * @return distance between 2 strings
     */
    double distance(String s1, String s2);
}
