/*
 * Checks the search-history store under Robolectric's application. Saving the same keyword twice
 * under one key keeps it only once, histories under different keys stay apart, and deleting one
 * key's history leaves the other keys' histories intact.
 */
package app.local.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryStoreTest {

    @Test
    public void keywordsAreKeptOncePerUserAndClearedPerUser() {
        Application app = RuntimeEnvironment.getApplication();
        SearchHistoryStore store = SearchHistoryStore.getInstance(app);

        store.saveSearchKeyword("7_100", "wine");
        store.saveSearchKeyword("7_100", "wine");
        store.saveSearchKeyword("7_100", "tea");
        store.saveSearchKeyword("8_100", "rice");

        List<String> first = store.getSearchHistory("7_100");
        // Sorted first so that the assertion does not depend on the order in which the store
        // returns keywords.
        Collections.sort(first);
        assertEquals(Arrays.asList("tea", "wine"), first);
        assertEquals(Collections.singletonList("rice"), store.getSearchHistory("8_100"));

        // Deleting "7_100" must not touch "8_100", which is checked again right after.
        store.deleteSearchHistory("7_100");
        assertTrue(store.getSearchHistory("7_100").isEmpty());
        assertEquals(Collections.singletonList("rice"), store.getSearchHistory("8_100"));
    }
}
