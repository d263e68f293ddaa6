// Stand-in for the host (Fabric API): written from the mod's callers, not the real class.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Sends payloads from the client to the server. */
public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    /**
     * Encodes the payload with the codec registered for its id into a byte buffer, decodes it on the
     * server side and hands it to the server's receiver together with the sending player.
     */
    public static void send(class_8710 payload) {
        class_3222 player = class_310.method_1551().getPlayer();
        if (player == null) {
            throw new IllegalStateException("No client player to send from");
        }
        deliver(payload, payload.method_56479(), player);
    }

    private static <T extends class_8710> void deliver(class_8710 payload, class_8710.class_9154<T> id, class_3222 player) {
        class_9139<? super class_9129, T> codec = PayloadTypeRegistry.playC2S().get(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload " + id.id() + " has no registered codec");
        }
        @SuppressWarnings("unchecked")
        T value = (T) payload;
        class_9129 out = new class_9129(Unpooled.buffer());
        codec.encode(out, value);
        receive(player, id, out);
    }

    /**
     * The server side of sending: decodes the bytes with the codec registered for the id and hands the
     * payload to the server's receiver together with the sending player.
     */
    public static <T extends class_8710> void receive(class_3222 player, class_8710.class_9154<T> id, class_9129 out) {
        class_9139<? super class_9129, T> codec = PayloadTypeRegistry.playC2S().get(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload " + id.id() + " has no registered codec");
        }
        player.getServer().print("[network] " + player.method_7334().getName() + " sent " + id.id()
                + " (" + out.readableBytes() + " bytes)");
        class_9129 in = new class_9129(Unpooled.wrappedBuffer(out.getBuffer().copy()));
        T received;
        try {
            received = codec.decode(in);
            if (in.readableBytes() != 0) {
                throw new IllegalStateException(in.readableBytes() + " bytes left unread");
            }
        } catch (RuntimeException e) {
            // A payload that does not decode is dropped, as the server does with a broken packet
            player.getServer().print("[network] dropped " + id.id() + " from " + player.method_7334().getName()
                    + ": it does not decode (" + e.getMessage() + ")");
            return;
        }
        ServerPlayNetworking.PlayPayloadHandler<T> receiver = ServerPlayNetworking.getReceiver(id);
        if (receiver == null) {
            throw new IllegalStateException("Payload " + id.id() + " has no server receiver");
        }
        receiver.receive(received, new ServerPlayNetworking.Context(player.getServer(), player));
    }
}
