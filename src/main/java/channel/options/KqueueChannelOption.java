/*
 * Declares typed ChannelOption constants for the kqueue transport. ChannelOption.valueOf registers
 * each one under a name built from this class and the given string, so the same call elsewhere
 * returns the same constant. The private constructor keeps the class a holder of constants only.
 */
package channel.options;

import io.netty.channel.ChannelOption;

import io.netty.channel.kqueue.AcceptFilter;
import io.netty.channel.unix.UnixChannelOption;

/**
 * Kqueue native transport specific channel options.
 */
public final class KqueueChannelOption<T> extends UnixChannelOption<T> {

    public static final ChannelOption<Integer> SO_SNDLOWAT_OPTION = ChannelOption.valueOf(KqueueChannelOption.class, "SO_SNDLOWAT");

    public static final ChannelOption<Boolean> TCP_NOPUSH_OPTION = ChannelOption.valueOf(KqueueChannelOption.class, "TCP_NOPUSH");

    public static final ChannelOption<AcceptFilter> SO_ACCEPTFILTER_OPTION = ChannelOption.valueOf(KqueueChannelOption.class, "SO_ACCEPTFILTER");

    /**
     * The registered name differs from the field name, so lookups by name need the string given
     * here.
     */
    public static final ChannelOption<Boolean> RCV_ALLOC_GUESS_OPTION = ChannelOption.valueOf(KqueueChannelOption.class, "RCV_ALLOC_TRANSPORT_PROVIDES_GUESS");

    private KqueueChannelOption() { }
}
