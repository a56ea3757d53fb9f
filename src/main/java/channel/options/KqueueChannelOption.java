package channel.options;

import channel.ChannelOptionRegistry;

import io.netty.channel.kqueue.AcceptFilter;
import io.netty.channel.unix.UnixChannelOption;

/**
 * Kqueue native transport specific channel options.
 */
public final class KqueueChannelOption<T> extends UnixChannelOption<T> {

    /**
     * The registered name matches the field name without its _OPTION suffix.
     */
    public static final ChannelOptionRegistry<Integer> SO_SNDLOWAT_OPTION = ChannelOptionRegistry.valueOf(KqueueChannelOption.class, "SO_SNDLOWAT");

    public static final ChannelOptionRegistry<Boolean> TCP_NOPUSH_OPTION = ChannelOptionRegistry.valueOf(KqueueChannelOption.class, "TCP_NOPUSH");

    public static final ChannelOptionRegistry<AcceptFilter> SO_ACCEPTFILTER_OPTION = ChannelOptionRegistry.valueOf(KqueueChannelOption.class, "SO_ACCEPTFILTER");

    /**
     * The registered name is longer than the field name, so a lookup by string must use the full
     * name.
     */
    public static final ChannelOptionRegistry<Boolean> RCV_ALLOC_GUESS_OPTION = ChannelOptionRegistry.valueOf(KqueueChannelOption.class, "RCV_ALLOC_TRANSPORT_PROVIDES_GUESS");

    /**
     * Only holds static options and is never instantiated.
     */
    private KqueueChannelOption() { }
}
