/*
 * Robolectric tests that check three things: the manifest's label, icon and theme; that every
 * generated resource id resolves to its own type, name and loadable value; and that the splash
 * theme supplies its colors and logo. Each test gets resources from the RuntimeEnvironment
 * application and builds its own theme, so the tests don't depend on each other.
 */
package com.evrivel.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  @Test
  public void startsFromManifest() {
    Application app = RuntimeEnvironment.getApplication();
    ApplicationInfo info = app.getApplicationInfo();
    // The label is loaded through the package manager, so this checks that the labelRes string
    // resolves, not just that the id matches.
    assertEquals("Evrivel", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdReachesItsResource() throws Exception {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    // Each nested class of R is one resource kind; its static int fields are read by reflection
    // with getInt(null).
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        String name = field.getName();
        String kind = type.getSimpleName();
        assertEquals(name, kind, res.getResourceTypeName(id));
        // Style field names use underscores where resource names use dots, so
        // Theme_App_SplashScreen must resolve to Theme.App.SplashScreen.
        assertEquals(kind.equals("style") ? name.replace('_', '.') : name, res.getResourceEntryName(id));
        switch (kind) {
          case "string": assertNotNull(res.getString(id)); break;
          case "integer": res.getInteger(id); break;
          case "color": res.getColor(id, null); break;
          case "drawable": case "mipmap": assertNotNull(res.getDrawable(id, null)); break;
          // Reading one byte is enough to show that the raw stream opens, and try-with-resources
          // closes it.
          case "raw": try (InputStream in = res.openRawResource(id)) { in.read(); } break;
          // Every kind not listed above is treated as a style and applied to a fresh theme.
          default: res.newTheme().applyStyle(id, true);
        }
      }
    }
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void splashThemeGivesBackgroundAndLogo() {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // The attributes are requested in this order, so indexes 0 to 2 in the asserts below follow
    // it.
    TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary,
        android.R.attr.windowSplashScreenAnimatedIcon, android.R.attr.windowSplashScreenBackground});
    assertEquals(0xFF023C69, a.getColor(0, 0));
    assertEquals(R.drawable.splashscreen_logo, a.getResourceId(1, 0));
    assertEquals(res.getColor(R.color.splashscreen_background, null), a.getColor(2, 0));
    a.recycle();
  }
}
