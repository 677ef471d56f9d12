/*
 * Writes a small file under the app's files directory and resolves it through FileProvider with
 * the pdfprovider authority. It then checks the content URI, the MIME type, and the display name
 * and size the provider reports. The expected URI shows that the DownloadedContent folder under
 * files is exposed under the path name downloaded_content.
 */
package com.mobile.newArch.provider;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The manifest's PDF provider hands out a downloaded document as a content URI another app can read. */
@RunWith(RobolectricTestRunner.class)
public class PDFProviderTest {
    private static final String AUTHORITY = "com.mobile.simplilearn.pdfprovider";

    @Test
    public void downloadedDocumentIsSharedAsAContentUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pdf = new File(app.getFilesDir(), "DownloadedContent/502/7/handout.pdf");
        // mkdirs creates the whole 502/7 chain, which a fresh files directory lacks.
        pdf.getParentFile().mkdirs();
        // The text is 16 ASCII characters at one byte each, which is the SIZE the query must
        // return.
        Files.write(pdf.toPath(), "%PDF-1.4 handout".getBytes(StandardCharsets.US_ASCII));

        Uri uri = FileProvider.getUriForFile(app, AUTHORITY, pdf);

        assertEquals("content://" + AUTHORITY + "/downloaded_content/502/7/handout.pdf", uri.toString());
        // FileProvider derives the type from the .pdf extension, not from the file's bytes.
        assertEquals("application/pdf", app.getContentResolver().getType(uri));
        // A null projection asks for the provider's default columns, which include display name
        // and size.
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            c.moveToFirst();
            assertEquals("handout.pdf", c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(16, c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }
}
