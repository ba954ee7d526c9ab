package elrenor.hawk.security.sqlitedatabase;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import elrenor.hawk.security.crimealert.model.RegistrationModel;

/** The stored profile that the update-profile form is filled from. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationDBTest {

    @Test
    public void readsBackTheProfileAndClearsIt() {
        RegistrationDB db = new RegistrationDB(RuntimeEnvironment.getApplication());
        RegistrationModel model = new RegistrationModel();
        model.setFNAME("Ada");
        model.setSTATE_ID("25");
        model.setCELL_NUMBER("08030000001");
        model.setINTERESTED("[1, 3]");
        db.addRegistration(model);

        RegistrationModel back = db.getRegistrsationDetails();
        assertEquals("Ada", back.getFNAME());
        assertEquals("25", back.getSTATE_ID());
        assertEquals("08030000001", back.getCELL_NUMBER());
        assertEquals("[1, 3]", back.getINTERESTED());

        db.clearRegistrationDetails();
        assertEquals("", db.getRegistrsationDetails().getFNAME());
    }
}
