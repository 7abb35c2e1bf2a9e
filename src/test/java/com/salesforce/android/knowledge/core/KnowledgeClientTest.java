/*
 * Robolectric tests of KnowledgeClient searches and category listing against a new
 * ServiceCloudStandIn server for each test. setUp builds the client through KnowledgeClientLoader
 * and waits on it with SdkTesting.last. Each test then runs a request's execute on that client and
 * waits for its last result, checking titles and counts against the data the server answers with.
 */
package com.salesforce.android.knowledge.core;

import static com.salesforce.android.testing.SdkTesting.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.salesforce.android.knowledge.core.model.ArticleListResponse;
import com.salesforce.android.knowledge.core.model.DataCategoryGroups;
import com.salesforce.android.knowledge.core.requests.ArticleListRequest;
import com.salesforce.android.knowledge.core.requests.CategoryRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servicecloud.ServiceCloudStandIn;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeClientTest {
    private ServiceCloudStandIn server;
    private KnowledgeClient client;

    @Before
    public void setUp() throws Exception {
        server = new ServiceCloudStandIn();
        // last fails setUp with an AssertionError if loading reports an error or does not finish
        // within 20 seconds.
        client = last(KnowledgeClientLoader.forClient(KnowledgeClientSettings.builder(server.getUrl(), "0DB000000000001").build())
                .withContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void searchFindsMatchingArticles() throws Exception {
        // The second argument is passed as null. Two articles must come back, with the
        // lost-baggage article first.
        ArticleListResponse page = last(ArticleListRequest.forQuery("baggage", null).execute(client));

        assertEquals(2, page.getArticles().size());
        assertEquals("Reporting lost baggage", page.getArticles().get(0).getTitle());
    }

    @Test
    public void searchWithoutMatchIsEmpty() throws Exception {
        ArticleListResponse page = last(ArticleListRequest.forQuery("helicopter", null).execute(client));

        assertTrue(page.getArticles().isEmpty());
        // An empty page must also report that there are no further results.
        assertTrue(!page.hasMoreResults());
    }

    @Test
    public void categoriesAreListed() throws Exception {
        DataCategoryGroups groups = last(CategoryRequest.newBuilder().execute(client));

        assertEquals("Airport", groups.getGroups().get(0).getName());
        assertEquals(2, groups.getGroups().get(0).getCategories().size());
    }
}
