/*
 * Carries one set of terminal, slip and response strings and persists a single such object with
 * Java serialization in a file named cod.dat inside a static directory. The directory comes from
 * setFilePath or, on the first save or load, from DebugLogger.getCacheDir2. saveStored overwrites
 * the file, loadStored reads it back and deleteStored removes it. Failures are printed and
 * otherwise swallowed, so callers see only a null result or no effect.
 */
package app.pos.exchange;

import app.logging.DebugLogger;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ReceiptData implements Serializable {
    public String terminal;

    public String slip;
    public String response;

    public ReceiptData(String terminal, String slip, String response) {
        this.terminal = terminal;
        this.slip = slip;
        this.response = response;
    }

    /**
     * Shared by all the static methods. While it is null, loadStored and saveStored try to fill it
     * but deleteStored does not, so a delete before any load, save or setFilePath leaves the file
     * in place.
     */
    private static File filePath = null;

    public static void deleteStored() {
        if (filePath != null) {
            String cachePath = filePath.getPath() + "/cod.dat";

            File file = new File(cachePath);

            if (file.exists()) {
                file.delete();
            }
        }
    }

    public static ReceiptData loadStored() {
        ReceiptData result = null;

        ensureFilePath();

        if (filePath != null) {
            String cachePath = filePath.getPath() + "/cod.dat";

            File file = new File(cachePath);

            // A missing file, an I/O or class error, or a stored object of another type all end
            // with result still null.
            if (file.exists()) {
                try (ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(file))) {
                    Object readObject = objectInputStream.readObject();

                    if (readObject instanceof ReceiptData) {
                        result = (ReceiptData) readObject;
                    }

                    DebugLogger.logError("cod is " + result);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static void saveStored(ReceiptData codData) {
        ensureFilePath();

        if (filePath != null && codData != null) {
            String cachePath = filePath.getPath() + "/cod.dat";
            File file = new File(cachePath);
            try {
                // The stream below is opened without append, so each save replaces the previous
                // object rather than adding a second one.
                if (!file.exists()) {
                    file.createNewFile();
                }

                ObjectOutputStream stream = null;
                try {
                    stream = new ObjectOutputStream(new FileOutputStream(file, false));
                    stream.writeObject(codData);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (stream != null) {
                        stream.close();
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void ensureFilePath() {
        if (filePath == null) {
            // Runs only when no directory was set, so an explicit setFilePath takes precedence
            // over the logger's cache directory.
            filePath = DebugLogger.getCacheDir2();
        }
    }

    public static void setFilePath(File filePath) {
        ReceiptData.filePath = filePath;

        DebugLogger.logError("Confirm Data setFilePath = " + ReceiptData.filePath);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReceiptData that = (ReceiptData) o;

        // Each field is compared null-safely: two nulls match, but a null and a value do not.
        if (terminal != null ? !terminal.equals(that.terminal) : that.terminal != null) return false;
        if (slip != null ? !slip.equals(that.slip) : that.slip != null) return false;
        return response != null ? response.equals(that.response) : that.response == null;
    }

    @Override
    public String toString() {
        return "Terminal: " + terminal + " Response: " + response + " Slip: " + slip;
    }
}
