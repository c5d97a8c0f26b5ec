/*
 * Writes a 3000-byte temporary file, sends it through DownloadFile.download into a mock response,
 * and checks the attachment header naming the file, the octet-stream type and that every byte
 * arrives unchanged.
 */
package com.prilabex.cc.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

public class DownloadFileTest {

    @Test
    public void sendsTheFileAsAnAttachment() throws Exception {
        File f = File.createTempFile("report", ".txt");
        byte[] bytes = new byte[3000];
        // The cast wraps past 127, so the content covers all 256 byte values, including ones a
        // text conversion would alter.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        Files.write(f.toPath(), bytes);
        MockHttpServletResponse response = new MockHttpServletResponse();
        DownloadFile.download(response, f.getPath());
        assertEquals("attachment; filename=" + f.getName(), response.getHeader("Content-Disposition"));
        assertEquals("application/octet-stream", response.getContentType());
        assertArrayEquals(bytes, response.getContentAsByteArray());
        f.delete();
    }
}
