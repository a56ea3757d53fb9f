/*
 * Backs PlatformRandom with the calling thread's ThreadLocalRandom.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import platform.PlatformRandom

class ThreadLocalRandomSource : PlatformRandom() {
    /**
     * Each call returns the current thread's instance, so it shouldn't be shared across threads.
     */
    override fun javaRandom(): Random = ThreadLocalRandom.current()
}
