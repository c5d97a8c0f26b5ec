package com.prilabex.cc.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prilabex.cc.TestDb;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;
import java.util.zip.GZIPOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Checks FileManager's file helpers in a temporary folder the rule deletes after each test: a
 * properties file is written, left closed and read back with its non-ASCII value intact, a path
 * maps to its file URL, and gzip compression round-trips. The three-argument zip is checked
 * separately, since it returns a stream the caller must write to and close before the file can be
 * unzipped.
 */
public class FileManagerTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void propertiesFileIsWrittenAndReadBack() throws Exception {
        String path = new File(dir.getRoot(), "pro.properties").getPath();
        Properties p = new Properties();
        p.setProperty("name", "李明");
        assertTrue(FileManager.createPropertiesFile(p, path));
        // TestDb.openFiles reads /proc/self/fd, so this shows the writer closed its descriptor;
        // the canonical path is compared because those links give resolved absolute paths.
        assertFalse(TestDb.openFiles().contains(new File(path).getCanonicalPath()));
        assertEquals("李明", FileManager.loadPropertiesFile(path).getProperty("name"));
        assertEquals(new File(path).toURI().toURL(), FileManager.getFileURL(path));
    }

    @Test
    public void zipThenUnzipGivesTheSameBytes() throws Exception {
        File src = dir.newFile("src.bin");
        byte[] bytes = new byte[5000];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 7);
        Files.write(src.toPath(), bytes);
        String gz = new File(dir.getRoot(), "src.gz").getPath();
        String back = new File(dir.getRoot(), "back.bin").getPath();
        assertTrue(FileManager.zip(src.getPath(), gz));
        assertTrue(FileManager.unzip(gz, back));
        assertArrayEquals(bytes, Files.readAllBytes(new File(back).toPath()));

        // the three-argument zip hands back an open gzip stream over the destination
        GZIPOutputStream gzos = new FileManager().zip(src.getPath(), gz, "1");
        gzos.write(bytes, 0, 100);
        // Closing writes the gzip trailer; unzipping before this would meet an incomplete file.
        gzos.close();
        assertTrue(FileManager.unzip(gz, back));
        // Only the 100 bytes written to the returned stream are in the archive, so the earlier
        // 5000-byte content is replaced.
        assertEquals(100, new File(back).length());
    }
}
