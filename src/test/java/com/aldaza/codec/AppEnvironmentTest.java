package com.aldaza.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;

public class AppEnvironmentTest {

  @Test
  public void settingsAreSavedToThePreferenceFileAndLoadedByTheNextSession() throws Exception {
    File home = Files.createTempDirectory("home").toFile();
    System.setProperty("user.home", home.getPath());
    File preferences = new File(home, "AldaZaJava" + File.separator + "System" + File.separator + "Preference.conf");

    AppEnvironment first = new AppEnvironment();
    assertTrue(preferences.isFile());
    assertEquals("none", first.getValueOr("CurrentOpenPath", "none"));
    assertEquals(false, first.hasSetting("CurrentOpenPath", "/tmp/ptz"));
    assertEquals(true, first.hasSetting("CurrentOpenPath", "/tmp/drivers"));
    first.hasSetting("Empty", "");
    assertTrue(first.savePreferences());
    String text = new String(Files.readAllBytes(preferences.toPath()), StandardCharsets.ISO_8859_1);
    assertTrue(text, text.contains("CurrentOpenPath=/tmp/drivers"));

    AppEnvironment second = new AppEnvironment();
    assertEquals("/tmp/drivers", second.getValueOr("CurrentOpenPath", "none"));
    assertEquals("none", second.getValueOr("Empty", "none"));
    assertEquals(home.getPath() + File.separator + "AldaZaJava" + File.separator + "PTZ", second.getPtzDir());
  }

  @Test
  public void aChosenFolderWithALocalizedNameIsLoadedUnchangedByTheNextSession() throws Exception {
    File home = Files.createTempDirectory("home").toFile();
    System.setProperty("user.home", home.getPath());
    String folder = home.getPath() + File.separator + "\u684c\u9762" + File.separator + "Vid\u00e9os";

    AppEnvironment first = new AppEnvironment();
    first.hasSetting("CurrentOpenPath", folder);
    assertTrue(first.savePreferences());

    assertEquals(folder, new AppEnvironment().getValueOr("CurrentOpenPath", "none"));
  }
}
