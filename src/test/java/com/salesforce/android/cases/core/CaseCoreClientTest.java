/*
 * Robolectric tests that drive CaseCoreClient against a ServiceCloudStandIn server. setUp installs
 * a software key store, starts the server and builds a client whose HTTP client carries a fixed
 * user id; tearDown closes both. The helpers createCase and listed are shared by the tests:
 * createCase saves a case with only a Subject and returns its id, and listed re-reads the case
 * list view to find that id. Two tests skip the server and feed hand-written JSON through Gson,
 * FeedPage and CaseFormLayoutData.fromResponse to check dates and a feed row's text. Each Async
 * the client returns is awaited with SdkTesting.last.
 */
package com.salesforce.android.cases.core;

import static com.salesforce.android.testing.SdkTesting.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.salesforce.android.cases.core.internal.http.response.FeedPage;
import com.salesforce.android.cases.core.internal.model.CaseFormLayoutData;
import com.salesforce.android.cases.core.internal.model.CaseRecord;
import com.salesforce.android.cases.core.internal.util.DateUtils;
import com.salesforce.android.cases.core.model.CaseAttachment;
import com.salesforce.android.cases.core.model.CaseWatcher;
import com.salesforce.android.cases.core.requests.CacheKeyRequest;
import com.salesforce.android.cases.core.requests.CaseAssignmentRequest;
import com.salesforce.android.cases.core.requests.CaseExtrasRequest;
import com.salesforce.android.cases.core.requests.CaseLinkRequest;
import com.salesforce.android.cases.core.requests.CaseListRequest;
import com.salesforce.android.cases.ui.R;
import com.salesforce.android.cases.ui.internal.features.casefeed.adapter.CaseFeedItemAdapterFactory;
import com.salesforce.android.service.common.http.HttpClient;
import com.salesforce.android.testing.SdkTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.OkHttpClient;
import servicecloud.ServiceCloudStandIn;

@RunWith(RobolectricTestRunner.class)
public class CaseCoreClientTest {
    /**
     * Used both as the list view that listCases reads and as the second argument of
     * CaseLinkRequest.Builder when a feed is fetched.
     */
    private static final String LIST_VIEW = "00B000000000001";

    private ServiceCloudStandIn server;
    private CaseCoreClient client;

    @Before
    public void setUp() throws Exception {
        // Runs first because, per SdkTesting, the SDK generates secret keys in an AndroidKeyStore
        // and Robolectric provides none.
        SdkTesting.installKeyStore();
        server = new ServiceCloudStandIn();
        CaseCoreConfiguration configuration = CaseCoreConfiguration.builder(server.getUrl(), "NewCase")
                .caseListName("MyCases")
                .httpClient(new HttpClient("005000000000001", new OkHttpClient()))
                .build();
        // last blocks up to 20 seconds for the builder's Async to complete and keeps its final
        // result. An error or a timeout fails setUp with an AssertionError, and an Async with no
        // result leaves client null.
        client = last(CaseCoreClientBuilder.forConfiguration(configuration)
                .build(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        // The client is closed before the server it talks to.
        client.close();
        server.close();
    }

    private String createCase(String subject) throws Exception {
        CaseRecord record = new CaseRecord.Builder().addField("Subject", subject).build();
        // If saveCase completes with no result, last gives null and getId throws, which fails the
        // calling test.
        return last(client.saveCase(CaseExtrasRequest.create(null, record))).getId();
    }

    private CaseWatcher listed(String caseId) throws Exception {
        // A fresh request on every call, so tests that change a case see its state as it is after
        // each change.
        List<CaseWatcher> cases = last(client.listCases(CaseListRequest.forCase(LIST_VIEW)));
        for (CaseWatcher watcher : cases) {
            if (caseId.equals(watcher.getId())) {
                return watcher;
            }
        }
        // Null when the id is not in the list; callers that call a method on the result then fail
        // with a NullPointerException rather than an assertion message.
        return null;
    }

    @Test
    public void createdCaseIsListed() throws Exception {
        String caseId = createCase("My bag did not arrive");

        CaseWatcher listed = listed(caseId);
        assertNotNull(listed);
        assertEquals("My bag did not arrive", listed.getEmail());
    }

    @Test
    public void commentIsAddedToTheFeed() throws Exception {
        String caseId = createCase("Lost phone");

        last(client.postComment(new CaseAssignmentRequest.Builder("005000000000001", caseId, "Left it at gate B32").build()));

        List<? extends CaseAttachment> items = last(client.getCaseFeed(
                new CaseLinkRequest.Builder(caseId, LIST_VIEW).build())).getItems();
        assertEquals(1, items.size());
        assertEquals("Left it at gate B32", items.get(0).getOwner().getName());
    }

    @Test
    public void feedEntryKeepsItsCreatedAndModifiedDates() {
        // Parsed straight from JSON, so this test needs neither the server nor the client.
        FeedPage page = new Gson().fromJson("{\"elements\":[{\"id\":\"0D51\",\"type\":\"TextPost\","
                + "\"createdDate\":\"2026-01-02T10:00:00.000Z\",\"modifiedDate\":\"2026-01-03T12:00:00.000Z\"}]}", FeedPage.class);
        CaseAttachment entry = CaseFormLayoutData.fromResponse(page).getItems().get(0);
        // The expected values come from DateUtils.parseUtc, so the test checks that the entry's
        // dates equal what that parser gives for the same strings.
        assertEquals(DateUtils.parseUtc("2026-01-02T10:00:00.000Z"), entry.getCreatedDate());
        assertEquals(DateUtils.parseUtc("2026-01-03T12:00:00.000Z"), entry.getUpdatedDate());
    }

    @Test
    public void feedRowShowsTheCommentOverItsAuthorsName() {
        FeedPage page = new Gson().fromJson("{\"elements\":[{\"id\":\"0D52\",\"body\":{\"text\":\"Left it at gate B32\"},"
                + "\"actor\":{\"id\":\"005000000000001\",\"displayName\":\"Ann Lee\"}}]}", FeedPage.class);
        CaseFeedItemAdapterFactory rows = new CaseFeedItemAdapterFactory();
        // View type 1 with a bare FrameLayout as parent; the holder is created and bound directly,
        // with no RecyclerView around it.
        RecyclerView.ViewHolder row = rows.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 1);
        rows.bind(row, CaseFormLayoutData.fromResponse(page).getItems().get(0));
        assertEquals("Left it at gate B32", ((TextView) row.itemView.findViewById(R.id.feed_item_body)).getText().toString());
        // Only the prefix is checked, so whatever the meta line shows after the author's name and
        // separator is left open.
        assertTrue(((TextView) row.itemView.findViewById(R.id.feed_item_meta)).getText().toString().startsWith("Ann Lee · "));
    }

    @Test
    public void closedCaseReopens() throws Exception {
        String caseId = createCase("Wheelchair assistance");
        // Each listed call fetches the list again and reads isHidden from the new watcher. The
        // three checks trace false, then true after closing with true, then false after the second
        // call with false.
        assertFalse(listed(caseId).isHidden());

        last(client.setCaseClosed(CacheKeyRequest.create(caseId, true)));
        assertTrue(listed(caseId).isHidden());

        last(client.setCaseClosed(CacheKeyRequest.create(caseId, false)));
        assertFalse(listed(caseId).isHidden());
    }
}
