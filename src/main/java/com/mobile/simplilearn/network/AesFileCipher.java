/*
 * Splits a file under the app's external files directory into blocks of at most 500 KiB, encrypts
 * each block with AES on its own and writes it as a separate file suffixed _0, _1 and so on, then
 * deletes the plain file. The reverse path decrypts those numbered files in index order and
 * concatenates them into one file in the external cache directory. encodeFile and decodeFile store
 * their paths in instance fields and start a CipherTask, which reads those fields on a background
 * thread and reports "true" or "false" through CipherCallback on the main thread. Because the
 * fields are shared, a new call should wait for the previous callback.
 */
package com.mobile.simplilearn.network;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a file into numbered chunks and decrypts a folder of chunks into a temporary cache file.
 **/

public class AesFileCipher {
    /**
     * Transformation name given to Cipher.getInstance without mode or padding, so encrypt and
     * decrypt both get the provider's defaults and match each other only while they run on the
     * same provider.
     */
    private static String algorithm = "AES";
    // AES key (placeholder)
    private byte[] key = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private Context context;
    private CipherCallback listener;
    private String folder;
    private String fileName;
    private String outputPath;
    private String format;

    /**
     * Called on the main thread with "true" when at least one chunk was processed before any
     * error, and "false" otherwise.
     */
    public interface CipherCallback {
        void onComplete(String status, String filePath);
    }

    /**
     * format only matters for decoding: "MP4" in any letter case selects a temp.mp4 cache file,
     * and any other value selects the bare name temp; a null format makes decoding report "false".
     */
    public AesFileCipher(Context context, CipherCallback listener, String format) {
        this.context = context;
        this.listener = listener;
        this.format = format;
    }

    /**
     * Builds a fresh key spec and Cipher on every call, so each chunk is encrypted by one doFinal
     * and must be decrypted as a whole unit with the same key and transformation.
     */
    private byte[] encrypt(byte[] inputBytes) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, 0, key.length, algorithm);
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        return cipher.doFinal(inputBytes);
    }

    /**
     * outputPath is stored only to be handed back in the callback; the chunk files are written
     * next to the source file.
     */
    void encodeFile(String folder, String fileName, String outputPath) {
        this.folder = folder;
        this.fileName = fileName;
        this.outputPath = outputPath;
        new AesFileCipher.CipherTask(this).execute("encode");
    }

    /**
     * Leaves outputPath untouched, so a decode callback receives whatever a previous encodeFile
     * stored, or null; the decrypted data goes to the cache temp file rather than to a path chosen
     * by the caller.
     */
    public void decodeFile(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
        new AesFileCipher.CipherTask(this).execute("decode");
    }

    /**
     * Exceptions from doFinal propagate to decryptDirectory, which turns them into a "false"
     * result.
     */
    private byte[] decrypt(byte[] inputBytes) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, 0, key.length, algorithm);
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        return cipher.doFinal(inputBytes);
    }

    static class CipherTask extends AsyncTask<String, String, String> {
        private WeakReference<AesFileCipher> owner;
        // Callers keep no reference to the cipher, so the task holds it until it has run.
        private final AesFileCipher running;

        CipherTask(AesFileCipher owner) {
            this.owner = new WeakReference<>(owner);
            this.running = owner;
        }

        /**
         * Sizes the buffer from File.length() and fills it with one read call; a missing file has
         * length 0, so the swallowed FileNotFoundException leaves an empty array.
         */
        private byte[] readFileBytes(String fileName){
            File file = new File(fileName);
            byte[] b = new byte[(int) file.length()];
            try {
                BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                try {
                    bufferedInputStream.read(b);
                    bufferedInputStream.close();
                } catch (IOException e) {
                }
            } catch (FileNotFoundException e) {
            }
            return b;
        }

        @Override
        protected String doInBackground(String... params) {
            AesFileCipher _listener = owner.get();
            if (_listener == null) return null;
            String result = "false";
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            try{
                String in;
                in = _listener.context.getExternalFilesDir("") + _listener.folder + _listener.fileName;
                // Only the exact strings "encode" and "decode" do any work; any other action
                // leaves the result "false".
                if(params[0].equals("encode")){
                    result = encryptFile(in);
                }
                if(params[0].equals("decode")){
                    // Decoding reads the whole folder, so fileName plays no part here.
                    result = decryptDirectory(_listener.context.getExternalFilesDir("") + _listener.folder);
                }
            }catch (Exception e){}
            return result;
        }

        /**
         * Uses the directory listing only to count entries and take a base name: for entry i it
         * takes the text before that entry's last underscore and reads <base>_i. Chunks are
         * therefore concatenated in index order 0..n-1 whatever order list() returns; e.g. entries
         * v_1 and v_0 both give base v and are read as v_0 then v_1. The folder must hold only the
         * chunks of one source, numbered without gaps.
         */
        String decryptDirectory(String out){
            AesFileCipher _listener = owner.get();
            if (_listener == null) return null;
            String result = "false";
            BufferedOutputStream fos1 = null;
            try {
                File n = new File(out);
                // Removes a leftover cache file named temp before the output stream is opened.
                deleteTempFile();
                String tfn = _listener.format.equalsIgnoreCase("MP4")?_listener.context.getExternalCacheDir()+"/temp.mp4"
                            :_listener.context.getExternalCacheDir()+"/temp";
                fos1 = new BufferedOutputStream(new FileOutputStream(tfn));
                // If out is not a directory, the output file is still created and left empty, and
                // the result stays "false".
                if (n.isDirectory()) {
                    String fs[] = n.list();
                    result = "false";
                    for (int i=0;i<fs.length;i++){
                        String[] fn = fs[i].split("_");
                        String fName = fs[i];
                        // An entry without an underscore is used whole as the base name.
                        if(fn.length>0) fName = fs[i].lastIndexOf('_') >= 0 ? fs[i].substring(0, fs[i].lastIndexOf('_')) : fn[0];
                        byte[] encryptedBytes = readFileBytes(out + "/" + fName + "_" + i);
                        byte[] byte2 = _listener.decrypt(encryptedBytes);
                        fos1.write(byte2);
                        // Set after each chunk, so "true" means at least one chunk was written; a
                        // later exception still resets it to "false" in the catch.
                        result = "true";
                    }
                }
                fos1.flush();
                fos1.close();
            }catch (Exception e){
                result = "false";
                if (fos1 != null) {
                    try { fos1.close(); } catch (IOException ignored) {}
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String aString) {
            AesFileCipher _listener = owner.get();
            if (_listener == null) return;
            // Runs on the main thread and forwards the status from doInBackground together with
            // the outputPath stored on the owner.
            _listener.listener.onComplete(aString, _listener.outputPath);
        }

        void deleteTempFile(){
            AesFileCipher _listener = owner.get();
            if (_listener == null) return;
            String n = _listener.context.getExternalCacheDir()+"/temp";
            File tempFile = new File(n);
            if(tempFile.exists()){
                tempFile.delete();
            }
        }

        /**
         * Reads the source in 500 KiB blocks and writes each encrypted block to name_0, name_1 and
         * so on; a 1,200 KiB file gives blocks of 500, 500 and 200 KiB in three files. The source
         * is deleted only after the loop ends without an exception. An empty source produces no
         * chunks and a "false" result, yet is still deleted.
         */
        String encryptFile(String name){
            AesFileCipher _listener = owner.get();
            if (_listener == null) return null;
            String result = "false";
            int byteNum = 0;
            FileInputStream fis1 = null;
            try{
                fis1 = new FileInputStream(name);
                int BUFFER_SIZE = 500 * 1024;
                byte[] buffer = new byte[BUFFER_SIZE];
                // copyOf trims each block to the n bytes actually read, so the last chunk is
                // usually shorter.
                int n = fis1.read(buffer);
                while (n != -1) {
                    byte[] b1 = _listener.encrypt(Arrays.copyOf(buffer, n));
                    String out = name+"_"+byteNum;
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(out));
                    bos.write(b1);
                    bos.flush();
                    bos.close();
                    byteNum ++;
                    n = fis1.read(buffer);
                    result = "true";
                }
                fis1.close();
                File oldFile = new File(name);
                if(oldFile.exists()){
                    oldFile.delete();
                }
            }catch (Exception e) {
                result = "false";
                if (fis1 != null) {
                    try { fis1.close(); } catch (IOException ignored) {}
                }
                // Deletes every chunk written so far plus index byteNum, in case the failure came
                // after that file was opened; e.g. a failure while encrypting block 2 deletes _0,
                // _1 and _2, and deleting a file that does not exist does nothing.
                for (int k = 0; k <= byteNum; k++) {
                    new File(name + "_" + k).delete();
                }
            }
            return result;
        }
    }

}
