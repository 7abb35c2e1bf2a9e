package app.ui.providers;

import com.salesforce.android.cases.ui.internal.client.CaseUIClientImpl;
import com.salesforce.android.cases.ui.internal.features.shared.Presenter;

/**
 * Implementations should return true from handles() only for presenter classes that
 * createPresenter() can build as P.
 */
public interface ViewProvider<P extends Presenter> {

    /**
     * Checks whether this provider creates a presenter for the given class.
     *
     * @param clazz class of the presenter.
     * @return True if this provider handles the creation of a presenter for this class.
     */
    boolean handles(Class<? extends Presenter> clazz);

    /**
     * Creates the presenter.
     *
     * @param caseClient client.
     * @return the presenter.
     */
    P createPresenter(CaseUIClientImpl caseClient);

}
