package com.prilabex.cc.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileManagerTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void propertiesFileIsWrittenAndReadBack() throws Exception {
        String path = new File(dir.getRoot(), "pro.properties").getPath();
        Properties p = new Properties();
        p.setProperty("name", "李明");
        assertTrue(FileManager.createPropertiesFile(p, path));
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
    }
}
