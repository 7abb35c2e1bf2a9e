package app.ui.providers;

import com.salesforce.android.cases.ui.internal.features.shared.d_2;

/**
 * Implementations should return true from handles() only for presenter classes that
 * createPresenter() can build as P.
 */
public interface ViewProvider<P extends d_2> {

    /**
     * Checks whether this provider creates a presenter for the given class.
     *
     * @param clazz class of the presenter.
     * @return True if this provider handles the creation of a presenter for this class.
     */
    boolean handles(Class<? extends d_2> clazz);

    /**
     * Creates the presenter.
     *
     * @param caseClient client.
     * @return the presenter.
     */
    P createPresenter(com.salesforce.android.cases.ui.internal.client.a_2 caseClient);

}
