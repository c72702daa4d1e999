/*
 * Inflates each layout file in the app's main resource folder under the app theme, finding each
 * layout's id by reflection on R.layout from its file name.
 */
package com.allatra.digipay;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import host.HostRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(HostRunner.class)
public class ResourcesTest {

    /** Every layout of the app inflates under the app's theme, each view of the class it names. */
    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        File[] layouts = new File("../src/main/res/layout").listFiles();
        // The floor on the count makes the test fail when the folder it reads holds far fewer
        // layouts than the app has.
        assertTrue(layouts.length > 90);
        for (File layout : layouts) {
            String name = layout.getName().replace(".xml", "");
            try {
                assertNotNull(inflater.inflate(R.layout.class.getField(name).getInt(null), null));
            } catch (Exception | Error e) {
                // Any Exception or Error is wrapped with the layout's name so the failure points
                // at the file; the loop stops at the first bad layout.
                throw new AssertionError("layout " + name, e);
            }
        }
    }
}
