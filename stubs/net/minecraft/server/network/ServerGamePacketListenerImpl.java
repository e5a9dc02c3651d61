// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

/** A player's connection: keeps what was sent to the player, and the client's round trip in ms. */
public class ServerGamePacketListenerImpl {
    private final int latency;
    public final List<Packet> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(int latency) {
        this.latency = latency;
    }

    public void send(Packet packet) {
        sent.add(packet);
    }

    public int latency() {
        return latency;
    }
}
