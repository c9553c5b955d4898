/*
 * Drives the mod end to end through ExampleHost. Each test builds a host on a JUnit temporary game
 * folder, feeds it console commands, and captures what the host prints. It then asserts on that
 * text or on client state. START_HOLD is the usual opening: it logs in, puts scaffolding in the
 * main hand, aims at the top face of the block at 0 64 0 and presses use. With the default config
 * that starts a 60-tick hold. After each test, leave releases the key and logs out.
 */
package com.velreto.slowbuilding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velreto.slowbuilding.config.SlowBuildingConfig;
import com.velreto.slowbuilding.network.HoldProgressPayload;

import examplehost.ExampleHost;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.AttackIndicatorStatus;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the mod, driven through the example host as a player would. */
class HostJobsTest {
    /**
     * One command per line, since run splits joined arguments on newlines; this lets START_HOLD
     * sit among other commands. The UP face gives the hit point 0.5 65 0.5, the top centre of 0 64
     * 0, so a placement lands at 0 65 0.
     */
    private static final String START_HOLD = "login\nhold minecraft:scaffolding\nlook 0 64 0 up\nuse";

    /**
     * A fresh folder for each test. Starting a host on it leaves config/slowbuilding-common.toml
     * there, which configFileIsWrittenWithDefaultsAndBadEntriesDropped reads back.
     */
    @TempDir
    Path gameDir;
    /**
     * Set by start. Every test must call start before run, or run meets a null host.
     */
    private ExampleHost host;

    @AfterEach
    void leave() {
        // Releasing the key and logging out also clears the hold state that HoldPlaceClient
        // reports through static methods, as clientCancelsOnReleaseAndResetsOnLogout shows, so it
        // does not leak into the next test.
        run("release", "logout");
    }

    private void start(Path dir) throws Exception {
        host = new ExampleHost(dir);
    }

    /**
     * Joining and then splitting on newlines lets one argument carry several commands. The finally
     * restores the console even when a command throws, so later output is not swallowed. The
     * returned text holds only what these commands printed.
     */
    private String run(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String line : String.join("\n", lines).split("\n")) {
                host.run(line);
            }
        } finally {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private Path configFile() {
        return gameDir.resolve("config/slowbuilding-common.toml");
    }

    private AttackIndicatorStatus attackIndicator() {
        // Minecraft.getInstance is the client built by the most recent ExampleHost, because its
        // constructor records itself as the instance.
        return Minecraft.getInstance().options.attackIndicator().get();
    }

    @Test
    void loadRegistersPayloadsAndSubscribers() throws Exception {
        // REGISTERED is static and outlives earlier hosts, so it is cleared to see only what this
        // host's RegisterPayloadHandlersEvent adds.
        PayloadRegistrar.REGISTERED.clear();
        start(gameDir);
        assertEquals(Set.of("slowbuilding:cancel_hold 1", "slowbuilding:sync_config 1",
                "slowbuilding:hold_progress 1", "slowbuilding:hold_complete 1"),
                PayloadRegistrar.REGISTERED.entrySet().stream()
                        .map(entry -> entry.getKey().id() + " " + entry.getValue().version())
                        .collect(Collectors.toSet()));
        // With the 427 by 240 scaled window, the bar's background spans x 204 to 222, which is 9
        // either side of x 213. It spans y 126 to 128, a little below y 120.
        String out = run(START_HOLD, "tick");
        assertTrue(out.contains("sound minecraft:block.scaffolding.hit"), out);
        // One tick after use gives ticksHeld 1 of scaffolding's 60.
        assertTrue(out.contains("HoldProgressPayload[ticksHeld=1, holdTicks=60]"), out);
        assertTrue(out.contains("fill 204 126 222 128"), out);
    }

    @Test
    void configFileIsWrittenWithDefaultsAndBadEntriesDropped() throws Exception {
        // A host on an empty folder writes the defaults into the config file.
        start(gameDir);
        String written = Files.readString(configFile());
        assertTrue(written.contains("blockHoldTicks = [\"minecraft:scaffolding=60\", \"minecraft:ladder=20\"]"),
                written);

        Path edited = gameDir.resolve("edited");
        Files.createDirectories(edited.resolve("config"));
        // Only dirt=40 is valid here. Stone's 0 is out of range, ladder's count is not a number,
        // and the last entry has an empty id.
        Files.writeString(edited.resolve("config/slowbuilding-common.toml"), "blockHoldTicks = "
                + "[\"minecraft:dirt=40\", \"minecraft:stone=0\", \"minecraft:ladder=abc\", \"=5\"]\n");
        start(edited);
        // The getter is static, so it reflects the latest host's load.
        assertEquals(Map.of("minecraft:dirt", 40), SlowBuildingConfig.getBlockHoldTicks());
    }

    @Test
    void holdPlacesTheBlockWhenTheTicksAreReached() throws Exception {
        start(gameDir);
        // 59 ticks is one short of scaffolding's 60, so nothing is placed yet.
        String out = run(START_HOLD, "tick 59");
        assertFalse(out.contains("placed"), out);
        // Splitting on n matches gives n+1 pieces, so subtracting one counts the hit sounds: 12
        // over the use and 59 ticks.
        assertEquals(12, out.split("block.scaffolding.hit").length - 1, out);
        out = run("tick");
        assertTrue(out.contains("block.scaffolding.hit"), out);
        // The 60th tick places the block in the cell above the hit top face and plays its place
        // sound right after.
        assertTrue(out.contains("placed minecraft:scaffolding at 0 65 0\nsound minecraft:block.scaffolding.place"),
                out);
        assertTrue(out.contains("packet server -> client slowbuilding:hold_complete"), out);
    }

    @Test
    void unlistedBlocksAndTheOffHandPlaceAtOnceAndARepeatClickIsSwallowed() throws Exception {
        start(gameDir);
        // Stone is not in the config list, so it places on the first use.
        assertTrue(run("login", "hold minecraft:stone", "look 0 64 0 up", "use")
                .contains("placed minecraft:stone at 0 65 0"));
        // An off-hand block is not held either. The ladder lands at 0 64 -1, one step north of the
        // north face.
        assertTrue(run("hold minecraft:ladder off", "look 0 64 0 north", "use")
                .contains("placed minecraft:ladder at 0 64 -1"));

        // The second use, 10 ticks in, does not restart the hold. 10 + 49 = 59 ticks pass with 12
        // hit sounds and no placement, so the next tick completes the 60 and places east of 1 0
        // 0's neighbour at 1 64 0.
        String out = run("hold minecraft:scaffolding", "look 0 64 0 east", "use", "tick 10", "use", "tick 49");
        assertEquals(12, out.split("block.scaffolding.hit").length - 1, out);
        assertFalse(out.contains("placed"), out);
        assertTrue(run("tick").contains("placed minecraft:scaffolding at 1 64 0"));
    }

    @Test
    void holdIsCancelledWithNoBlock() throws Exception {
        start(gameDir);
        // Each round ends a running hold in one way: holding another block, moving from 0.5 65 2.5
        // to 0.5 65 7, aiming at another face, or logging out.
        for (String cancel : List.of("hold minecraft:stone", "move 0.5 65 7", "look 0 64 0 north", "logout")) {
            // The move resets the position, since an earlier round's move would otherwise carry
            // over; 0.5 65 2.5 is the host's start position.
            String out = run("move 0.5 65 2.5", START_HOLD, "tick", cancel, "tick 70");
            // hold_complete reaches the client while no packet goes from client to server, so the
            // hold ended on the server's side.
            assertTrue(out.contains("slowbuilding:hold_complete") && !out.contains("client -> server"), cancel);
            assertFalse(out.contains("placed"), cancel);
            assertFalse(HoldPlaceClient.isHoldingPlace(), cancel);
            assertFalse(run("tick").contains("hold_progress"), cancel);
            // Readies the next round the way leave readies the next test.
            run("release", "logout");
        }
        // A listed block with a longer hold must not be placed after the first block's time.
        String out = run("login", "hold minecraft:ladder", "look 0 64 0 up", "use", "tick",
                "hold minecraft:scaffolding", "tick 70");
        assertTrue(out.contains("slowbuilding:hold_complete") && !out.contains("placed"), out);
    }

    @Test
    void configIsSyncedAtLoginAndOnReload() throws Exception {
        start(gameDir);
        String out = run("login");
        // Login sends the whole list, including the default ladder entry, in sync_config.
        assertTrue(out.contains("sync_config") && out.contains("minecraft:ladder=20"), out);

        // Overwriting the file drops ladder and adds dirt at 40 ticks. Reload reads it again and
        // syncs the new list.
        Files.writeString(configFile(), "blockHoldTicks = [\"minecraft:scaffolding=60\", \"minecraft:dirt=40\"]\n");
        out = run("reload");
        assertTrue(out.contains("sync_config") && out.contains("minecraft:dirt=40") && !out.contains("ladder"), out);
        assertTrue(run("hold minecraft:ladder", "look 0 64 0 up", "use").contains("placed minecraft:ladder"));
        // Ladder is now unlisted and places at once. Dirt now needs 40 ticks, so a single use
        // places nothing.
        assertFalse(run("hold minecraft:dirt", "look 0 64 0 north", "use").contains("placed"));
    }

    @Test
    void clientCancelsOnReleaseAndResetsOnLogout() throws Exception {
        start(gameDir);
        // While the hold runs, the client cancels its own click, which the host reports as holding
        // back. On release, cancel_hold goes to the server and hold_complete comes straight back.
        String out = run(START_HOLD, "tick 10", "release", "tick");
        assertTrue(out.contains("client holds back its placement"), out);
        assertTrue(out.contains("packet client -> server slowbuilding:cancel_hold CancelHoldPayload[]\n"
                + "packet server -> client slowbuilding:hold_complete"), out);
        assertFalse(run("tick 60").contains("placed"));

        // A second hold, five ticks in, is cut short by logout. Logout must clear the client's
        // hold and give the crosshair back.
        run("use", "tick 5", "logout");
        assertFalse(HoldPlaceClient.isHoldingPlace());
        assertEquals(AttackIndicatorStatus.CROSSHAIR, attackIndicator());
        assertFalse(run("look 0 64 0 north", "use").contains("client holds back"));
    }

    @Test
    void attackIndicatorIsOffUntilTheHoldEndsAndTheKeyIsUp() throws Exception {
        start(gameDir);
        // The indicator stays off through the hold, and still off one tick after placement while
        // use is down. It returns only after release and another tick.
        run(START_HOLD, "tick 60");
        assertEquals(AttackIndicatorStatus.OFF, attackIndicator());
        run("tick");
        assertEquals(AttackIndicatorStatus.OFF, attackIndicator());
        run("release", "tick");
        assertEquals(AttackIndicatorStatus.CROSSHAIR, attackIndicator());
    }

    @Test
    void progressBarIsDrawnBelowTheCentreOnlyDuringAHold() throws Exception {
        start(gameDir);
        String out = run(START_HOLD, "tick 30");
        // After the first tick the fill ends at 205. After 30 of 60 ticks it ends at 213, which is
        // 204 plus half of the 18-pixel width.
        assertTrue(out.contains("fill 204 126 222 128 #A03A3A3A\nfill 204 126 205 128 #FFC8C8C8\n"), out);
        assertTrue(out.endsWith("fill 204 126 222 128 #A03A3A3A\nfill 204 126 213 128 #FFC8C8C8\n"), out);
        // Once released, no later frame draws the bar.
        assertFalse(run("release", "tick", "tick").contains("fill"));
    }

    @Test
    void configScreenShowsTheConfigAndHidesTheBar() throws Exception {
        start(gameDir);
        // An open screen hides the bar.
        String out = run(START_HOLD, "config", "tick");
        assertTrue(out.contains("config screen of slowbuilding\n"
                + "  blockHoldTicks = [minecraft:scaffolding=60, minecraft:ladder=20]"), out);
        assertFalse(out.contains("fill"), out);
        out = run("close", "tick");
        // Closing the screen brings the bar back on the next frame.
        assertTrue(out.contains("screen closed") && out.contains("fill"), out);
    }

    @Test
    void placeProgressIsClampedAndSurvivesAZeroHoldLength() throws Exception {
        start(gameDir);
        // 25 of 20 ticks is clamped to 1.0.
        HoldPlaceClient.applyHoldProgress(new HoldProgressPayload(25, 20));
        assertEquals(1.0f, HoldPlaceClient.getPlaceProgress(0.5f));
        // A hold length of 0 gives 0.5 for a partial tick of 0.5 rather than failing.
        HoldPlaceClient.applyHoldProgress(new HoldProgressPayload(0, 0));
        assertEquals(0.5f, HoldPlaceClient.getPlaceProgress(0.5f));
        // A completed hold drops the progress to 0.
        HoldPlaceClient.applyHoldComplete();
        assertEquals(0.0f, HoldPlaceClient.getPlaceProgress(0.5f));
    }
}
