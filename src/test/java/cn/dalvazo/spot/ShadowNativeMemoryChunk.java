package cn.dalvazo.spot;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco keeps downloaded bytes in native memory through its own native library, which exists
 * only for Android devices. On this host the same memory lives on the Java heap: an address is a
 * block number in the upper 32 bits and an offset in the lower ones.
 */
@Implements(NativeMemoryChunk.class)
public class ShadowNativeMemoryChunk {

    private static final Map<Long, byte[]> BLOCKS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    @Implementation
    protected static void __staticInitializer__() {
        // The native library is not loaded on this host.
    }

    @Implementation
    protected static long nativeAllocate(int size) {
        long block = NEXT.getAndIncrement();
        BLOCKS.put(block, new byte[size]);
        return block << 32;
    }

    @Implementation
    protected static void nativeFree(long address) {
        BLOCKS.remove(address >>> 32);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
        System.arraycopy(BLOCKS.get(address >>> 32), (int) address, array, offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
        System.arraycopy(array, offset, BLOCKS.get(address >>> 32), (int) address, count);
    }

    @Implementation
    protected static void nativeMemcpy(long dst, long src, int count) {
        System.arraycopy(BLOCKS.get(src >>> 32), (int) src, BLOCKS.get(dst >>> 32), (int) dst, count);
    }

    @Implementation
    protected static byte nativeReadByte(long address) {
        return BLOCKS.get(address >>> 32)[(int) address];
    }
}
