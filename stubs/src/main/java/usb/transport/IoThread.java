// Stand-in for the USB serial driver library's worker thread base (not on Maven Central): runs
// runOnce until stopThread is called.
package usb.transport;

public abstract class IoThread extends Thread {
    private volatile boolean running = true;

    public abstract void runOnce();

    @Override
    public void run() {
        while (running) {
            runOnce();
        }
    }

    public void stopThread() {
        running = false;
    }
}
