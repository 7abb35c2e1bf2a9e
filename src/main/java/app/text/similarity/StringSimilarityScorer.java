package app.text.similarity;

/**
 * Compute the similarity between 2 strings
 * @see StringSimilarity
 */
public interface StringSimilarityScorer extends StringSimilarity {
    /**
     * Compute the similarity between 2 strings
     * @param s1 string one
     * @param s2 string two
     * @return similarity between 2 strings
     */
    @Override
    double similarity(String s1, String s2);
}
