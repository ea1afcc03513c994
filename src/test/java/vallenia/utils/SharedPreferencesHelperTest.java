/*
 * Checks SharedPreferencesHelper through Robolectric's application context. A stored registration
 * ID must read back until the package's versionCode changes, and then read as "". Three settings
 * written one after another must each keep their own value.
 */
package vallenia.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesHelperTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void aRegistrationIdIsDroppedOnceTheVersionCodeChanges() {
		SharedPreferencesHelper.storeRegistrationId(app, "reg-1");
		assertEquals("reg-1", SharedPreferencesHelper.getRegistrationId(app));

		// Changing versionCode in the shadow package manager acts as an app update between the
		// store and the read.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		assertEquals("", SharedPreferencesHelper.getRegistrationId(app));
	}

	@Test
	public void valuesUnderTheSameKeyReadBackFromTheirOwnFiles() {
		// All three are written before any is read, so a setter sharing a file and key with
		// another would show up as a wrong value.
		SharedPreferencesHelper.setSelectedFBOREMAIL(app, "email");
		SharedPreferencesHelper.setSelectedUSERNAME(app, "ann");
		SharedPreferencesHelper.setSelectedVibration(app, "false");

		assertEquals("email", SharedPreferencesHelper.getSelectedFBOREMAIL(app));
		assertEquals("ann", SharedPreferencesHelper.getSelectedUSERNAME(app));
		assertEquals("false", SharedPreferencesHelper.getSelectedVibration(app));
	}
}
