package app.codec;

import app.channel.DecodedChar;
import app.channel.PrinterManager;
import app.concurrent.WriteAggregator;
import app.internal.ClassNames;
import app.internal.TypeMatcher;

import io.netty.handler.codec.EncoderException;
import io.netty.util.ReferenceCountUtil;

import java.util.List;

/**
 * Encodes each outbound message this encoder accepts into one or more messages. Messages it does
 * not accept pass through unchanged with the caller's promise.
 */
public abstract class MessageToMessageEncoder<I> extends io.netty.channel.ChannelOutboundHandlerAdapter {
    private final TypeMatcher matcher;

    protected MessageToMessageEncoder() {
        // The name given must match the type variable declared on this class. The matcher is
        // resolved once for each encoder instance.
        this.matcher = TypeMatcher.find(this, MessageToMessageEncoder.class, "I");
    }

    /**
     * Returns {@code true} if the given message should be encoded by this encoder. Otherwise it is
     * written to the {@link PrinterManager} unchanged.
     */
    public boolean accepts(Object msg) {
        return matcher.matches(msg);
    }

    /**
     * Encodes one message into one or more others. Called for each written message that this
     * encoder accepts.
     *
     * @param ctx   the {@link PrinterManager} the message is written to
     * @param msg   the message to encode
     * @param out   the {@link List} the encoded messages are added to; it must not stay empty
     */
    protected abstract void encode(PrinterManager ctx, I msg, List<Object> out);

    @Override
    public void write(final PrinterManager ctx, Object msg, final DecodedChar promise) {
        // Stays null for passed-through messages, so the finally block then writes and recycles
        // nothing.
        CodecOutputList out = null;
        try {
            if (accepts(msg)) {
                out = CodecOutputList.newInstance();
                @SuppressWarnings("unchecked")
                final I cast = (I) msg;
                try {
                    encode(ctx, cast, out);
                } finally {
                    ReferenceCountUtil.release(cast);
                }

                // An empty result throws here, but the finally block still runs. With a size of 0
                // it writes nothing and only recycles.
                if (out.isEmpty()) {
                    throw new EncoderException(ClassNames.simpleName(this) + " must produce at least one message.");
                }
            } else {
                ctx.write(msg, promise);
            }
        } catch (EncoderException e) {
            throw e;
        } catch (Throwable t) {
            throw new EncoderException(t);
        } finally {
            if (out != null) {
                try {
                    // For example, 1 output gives 0 and is written with the caller's promise, 3
                    // outputs give 2 and take a multi-write path, and 0 outputs give -1 and write
                    // nothing. Anything added before encode threw is still written here.
                    final int sizeMinusOne = out.size() - 1;
                    if (sizeMinusOne == 0) {
                        ctx.write(out.getUnchecked(0), promise);
                    } else if (sizeMinusOne > 0) {
                        // With the void promise every message is written with it directly
                        if (promise == ctx.voidPromise()) {
                            writeAllDirect(ctx, out);
                        } else {
                            writeAggregated(ctx, out, promise);
                        }
                    }
                } finally {
                    // In its own finally so the list is recycled even when a write throws. It must
                    // not be touched afterwards.
                    out.recycle();
                }
            }
        }
    }

    /**
     * Each message gets its own write future. The caller's promise is handed to the aggregator
     * only after every future has been added.
     */
    private static void writeAggregated(final PrinterManager ctx, CodecOutputList out, final DecodedChar promise) {
        WriteAggregator aggregator = new WriteAggregator(ctx.alloc());
        for (int i = 0; i < out.size(); i++) {
            aggregator.add(ctx.writeFuture(out.getUnchecked(i)));
        }
        aggregator.finish(promise);
    }

    /**
     * Every message shares the void promise, so no completion is tracked for any single write.
     */
    private static void writeAllDirect(final PrinterManager ctx, CodecOutputList out) {
        DecodedChar voidPromise = ctx.voidPromise();
        for (int i = 0; i < out.size(); i++) {
            ctx.write(out.getUnchecked(i), voidPromise);
        }
    }
}
