package elrenor.hawk.security.sqlitedatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import elrenor.hawk.security.crimealert.model.SavingReportServiceModel;

/** The offline service-complaint store that MyClass and NetworkCheckReportSaveService empty. */
@RunWith(RobolectricTestRunner.class)
public class NoInternetSaveServiceComplaintreportTest {

    @Test
    public void keepsComplaintsInOrderAndClearsOneById() {
        NoInternetSaveServiceComplaintreport store = new NoInternetSaveServiceComplaintreport(RuntimeEnvironment.getApplication());
        assertNull(store.getFirstSaveREPORTNameFromID());

        store.SaveReportService("A1", "sub", "Ikeja", "no light", "7", "Power", "3.35", "6.60", "ekedp", "2", "1", "3");
        store.SaveReportService("A2", "sub", "Yaba", "low water", "7", "Water", "3.38", "6.51", "lwc", "3", "0", "1");
        String first = store.getFirstSaveREPORTNameFromID();
        String last = store.getLastSaveREPORTNameFromID();

        List<SavingReportServiceModel> rows = store.getAllSavedReport(first);
        assertEquals(1, rows.size());
        SavingReportServiceModel row = rows.get(0);
        assertEquals("A1", row.getAmpcNumber());
        assertEquals("no light", row.getDescription());
        assertEquals("6.60", row.getLatitude());
        assertEquals("3.35", row.getLongitude());
        assertEquals("ekedp", row.getSentTo());
        assertEquals("1", row.getReportable());
        assertEquals("3", row.getDashtype());
        assertEquals("A2", store.getSaveREPORTNameFromID(last));

        store.clearAllReport(first);
        assertEquals(last, store.getFirstSaveREPORTNameFromID());
        assertEquals(1, store.getAllReport().size());
        store.clearAllReport(last);
        assertEquals(0, store.getProfilesCount());
    }
}
