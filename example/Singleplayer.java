import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientboundTabListPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * The start: loads the mod through the stand-in in stubs/ as a singleplayer game, lets the player
 * named on the command line join, runs one second of server ticks and prints what that player is shown.
 */
public class Singleplayer {
    public static void main(String[] args) throws Exception {
        String name = args.length > 0 ? args[0] : "Player";
        ModLoader.load(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer(20);
        ServerPlayer player = Minecraft.getInstance().joinWorld(server, name);
        for (int tick = 0; tick < 20; tick++) {
            server.tickServer();
        }
        System.out.println("[" + name + ", name] " + shown(player.getCustomName().getString()));
        for (Object packet : player.connection.sent) {
            if (packet instanceof ClientboundTabListPacket tabList) {
                System.out.println("[" + name + ", tab list]\n" + shown(tabList.header().getString()) + "\n"
                        + shown(tabList.footer().getString()));
            }
        }
    }

    /** The text as the player reads it, without its colour codes. */
    private static String shown(String text) {
        return text.replaceAll("§.", "");
    }
}
