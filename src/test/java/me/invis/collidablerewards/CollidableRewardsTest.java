/*
 * Drives the CollidableRewards plug-in end to end through a StandInServer and checks what it
 * prints. start writes a three-loot config.yml into a fresh folder and loads the plug-in from
 * target/classes, so each test begins with newly spawned loot stands. run feeds console lines such
 * as player, tick, rightclick, inv, sudo, click and entities, then returns only the text printed
 * since its previous call, so each assertion sees just the output of its own steps. Some tests
 * reach into the server's fields to fire an event, spawn an entity or count scheduled tasks.
 */
package me.invis.collidablerewards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Each test starts the plug-in on the stand-in server, which loads it with a class loader of its own.
 */
class CollidableRewardsTest {

    /**
     * Three loots 20 blocks apart on x. A glows, rotates, has glass round it and respawns. B names
     * its block by the number 57, which the expected output shows as DIAMOND_BLOCK, and has a
     * blank name. C names no material, which the expected output shows as a head owned by Notch,
     * and gives one random reward.
     */
    private static final String CONFIG = "LOOTS:\n"
            + "  A: {LOCATION: 'world:0.5:65:0.5', NAME: '&aA', BLOCK: {TYPE: CHEST, GLOWING: true, SURROUND-WITH-GLASS: true},"
            + " ROTATING: {ENABLED: true, X: 0.5, Y: 0.25, Z: 1}, REWARDS: ['DIAMOND:3', '/say <player> took A'],"
            + " RESPAWN: {ENABLED: true, DELAY: 2}, PARTICLE: {ENABLED: true, TYPE: MOBSPAWNER_FLAMES},"
            + " SOUND: {ENABLED: true, TYPE: LEVEL_UP, VOLUME: 1, PITCH: 1}}\n"
            + "  B: {LOCATION: 'world:20.5:65:0.5', NAME: ' ', BLOCK: {TYPE: 57}, REWARDS: ['GOLD_INGOT:2', '/say <player> took B'],"
            + " PARTICLE: {ENABLED: false, TYPE: ENDER_SIGNAL}, SOUND: {ENABLED: false, TYPE: ORB_PICKUP}}\n"
            + "  C: {LOCATION: 'world:40.5:65:0.5', NAME: '&bC', BLOCK: {TYPE: Notch}, GIVE-ONLY-ONE-RANDOM-REWARD: true,"
            + " RESPAWN: {ENABLED: true, DELAY: 0.05}, REWARDS: ['EMERALD:1', 'DIAMOND:1', '/say <player> took C', '/give <player> 264 1'],"
            + " PARTICLE: {ENABLED: false, TYPE: ENDER_SIGNAL}, SOUND: {ENABLED: true, TYPE: ORB_PICKUP, VOLUME: 1, PITCH: 2}}\n";

    /**
     * JUnit gives each test a new empty folder, which start uses as the server root.
     */
    @TempDir
    File dir;

    /**
     * Collects everything the server prints, as UTF-8; run reads from it.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * Length of the decoded text that run has already returned; it counts characters, not bytes,
     * because it indexes the decoded string.
     */
    private int read;
    private StandInServer server;

    @BeforeEach
    void start() throws Exception {
        File data = new File(dir, "plugins/CollidableRewards");
        data.mkdirs();
        Files.write(new File(data, "config.yml").toPath(), CONFIG.getBytes(StandardCharsets.UTF_8));
        // Autoflush is on, so each printed line reaches the buffer before run reads it.
        server = new StandInServer(new PrintStream(output, true, "UTF-8"));
        server.load(new File("target/classes"), dir);
    }

    /**
     * Called with no lines, it still returns text printed since the last call, such as output from
     * an event fired directly or from server.stop.
     */
    private String run(String... lines) throws Exception {
        for (String line : lines)
            server.console(line);
        String all = new String(output.toByteArray(), StandardCharsets.UTF_8);
        String text = all.substring(read);
        read = all.length();
        return text;
    }

    @Test
    void enableSpawnsEachLootAsConfigured() throws Exception {
        // Four stands for three loots: SURROUND-WITH-GLASS adds an unnamed, full-size stand
        // wearing GLASS at y 64.25, 0.75 below A. GLOWING shows as the enchantment, and
        // no-damage-ticks is Integer.MAX_VALUE.
        assertEquals("armor stand at world 0.5:65.0:0.5 name \u00a7aA (shown) invisible small no-gravity no-damage-ticks 2147483647"
                + " helmet CHEST x1 named A enchanted {PROTECTION_ENVIRONMENTAL=1} head pose 0.0:0.0:0.0\n"
                + "armor stand at world 0.5:64.25:0.5 name null (hidden) invisible full-size no-gravity no-damage-ticks 2147483647"
                + " helmet GLASS x1 head pose 0.0:0.0:0.0\n"
                + "armor stand at world 20.5:65.0:0.5 name   (hidden) invisible small no-gravity no-damage-ticks 2147483647"
                + " helmet DIAMOND_BLOCK x1 named B head pose 0.0:0.0:0.0\n"
                + "armor stand at world 40.5:65.0:0.5 name \u00a7bC (shown) invisible small no-gravity no-damage-ticks 2147483647"
                + " helmet SKULL_ITEM:3 x1 named C owner Notch head pose 0.0:0.0:0.0\n", run("entities"));
    }

    @Test
    void rotatingLootTurnsItsHeadEveryTick() throws Exception {
        // Each tick adds A's ROTATING step to the head pose, so 4 ticks give 4 × (0.5, 0.25, 1) =
        // 2.0:1.0:4.0; B has no ROTATING section and stays at zero.
        String entities = run("tick 4", "entities");
        assertTrue(entities.contains("named A enchanted {PROTECTION_ENVIRONMENTAL=1} head pose 2.0:1.0:4.0"));
        assertTrue(entities.contains("named B head pose 0.0:0.0:0.0"));
    }

    @Test
    void walkingIntoLootCollectsItAndItRespawns() throws Exception {
        // Counted before collecting, so the final check shows the respawn task is gone once it has
        // run.
        int tasks = server.tasks.size();
        String collected = run("player Steve world 0.5 65 0.5", "tick 1", "inv Steve", "entities");
        // Effect and sound play at y 66, one above the loot, and <player> in each command becomes
        // the collector's name.
        assertTrue(collected.contains("[effect] MOBSPAWNER_FLAMES at world 0.5:66.0:0.5 data 1\n"
                + "[sound] LEVEL_UP at world 0.5:66.0:0.5 volume 1.0 pitch 1.0\n"
                + "[server command] say Steve took A\n"));
        assertTrue(collected.contains("Steve's Inventory:\n  0: DIAMOND x3\n"));
        // This prefix matches both A's stand at 65.0 and its glass at 64.25, so neither may
        // remain.
        assertFalse(collected.contains("armor stand at world 0.5:6"), collected);
        // Steve is moved away first so that he does not take A again as soon as it returns. A was
        // taken on tick 1, so 39 more ticks are not enough and the 40th brings it back.
        assertFalse(run("player Steve world 100 65 100", "tick 39", "entities").contains("named A"));
        assertTrue(run("tick 1", "entities").contains("named A"));
        assertEquals(tasks, server.tasks.size());
    }

    @Test
    void rightClickClaimsLootWithItsGlass() throws Exception {
        String claimed = run("player Alex world 0.5 65 1.5", "rightclick Alex", "inv Alex", "entities");
        // The test expects the reward command before the cancelled interaction is reported.
        assertTrue(claimed.contains("[server command] say Alex took A\ninteract cancelled: true\n"));
        assertTrue(claimed.contains("Alex's Inventory:\n  0: DIAMOND x3\n"));
        assertFalse(claimed.contains("armor stand at world 0.5:6"), claimed);
    }

    @Test
    void onlyLootStandsAreProtectedFromManipulation() throws Exception {
        run("player Alex world 20.5 65 1.5");
        // Index 2 is B's stand, because A's stand and its glass were spawned first.
        ArmorStand lootStand = (ArmorStand) server.worlds.get("world").entities.get(2);
        PlayerArmorStandManipulateEvent manipulate = new PlayerArmorStandManipulateEvent(server.players.get("Alex"), lootStand);
        server.pluginManager.callEvent(manipulate);
        assertTrue(manipulate.isCancelled());
        assertEquals("[server command] say Alex took B\n", run());
        // A plain armor stand far from every loot: right-clicking it must leave both events
        // uncancelled.
        server.worlds.get("world").spawnEntity(new Location(server.worlds.get("world"), 80.5, 65, 0.5), EntityType.ARMOR_STAND);
        assertEquals("interact cancelled: false\nmanipulate cancelled: false\n", run("player Alex world 80.5 65 1.5", "rightclick Alex"));
    }

    @Test
    void lootsAtConsoleListsEachLoot() throws Exception {
        // Each name is colour-translated and followed by ChatColor.RESET, so B's blank name prints
        // as a space followed by the reset code.
        assertEquals("[to console] \u00a7aA\u00a7r -> world coordinates: 0.5:65.0:0.5\n"
                + "[to console]  \u00a7r -> world coordinates: 20.5:65.0:0.5\n"
                + "[to console] \u00a7bC\u00a7r -> world coordinates: 40.5:65.0:0.5\n", run("loots"));
    }

    @Test
    void lootsAsPlayerOpensTheListAndAHeadOpensItsRewards() throws Exception {
        // sudo runs the command as Steve, who stands far from every loot, so a window opens
        // instead of a console listing.
        assertTrue(run("player Steve world 100 65 100", "sudo Steve loots", "inv Steve").startsWith("open window Loots list:\n"
                + "  0: CHEST x1 named A\n  1: DIAMOND_BLOCK x1 named B\n  2: SKULL_ITEM:3 x1 named C owner Notch\n"));
        // Slot 0 holds A's chest, and its rewards window lists only the DIAMOND x3 item, not the
        // command.
        assertTrue(run("click Steve 0", "inv Steve").startsWith("click cancelled: true\nopen window \u00a7aA:\n  0: DIAMOND x3\nSteve's"));
        // The click is now made inside a rewards window: it is still cancelled and opens nothing
        // more.
        assertEquals("click cancelled: true\n", run("click Steve 0"));
    }

    @Test
    void disableLeavesNoLootStand() throws Exception {
        // A is taken and then respawns 40 ticks later, so stop must also remove stands spawned
        // after enable.
        run("player Steve world 0.5 65 0.5", "tick 1", "player Steve world 100 65 100", "tick 40");
        server.stop();
        assertEquals("player Steve at world 100.0:65.0:100.0\n", run());
    }

    @Test
    void effectAndSoundPlayOnlyWhenEnabled() throws Exception {
        // C has PARTICLE disabled and SOUND enabled.
        String walkedIn = run("player Steve world 40.5 65 0.5", "tick 1");
        assertTrue(walkedIn.contains("[sound] ORB_PICKUP") && !walkedIn.contains("[effect]"), walkedIn);
        // B has both disabled, so its command is the first line printed.
        assertTrue(run("player Steve world 20.5 65 1.5", "rightclick Steve").startsWith("[server command] say Steve took B\n"));
    }

    @Test
    void randomRewardKeepsOneItemAndEveryCommand() throws Exception {
        String collected = run("player Steve world 40.5 65 0.5", "tick 1", "inv Steve");
        assertTrue(collected.contains("[server command] say Steve took C\n[server command] give Steve 264 1\n"));
        // Only one of C's two item rewards is given, while both commands ran.
        assertTrue(collected.endsWith("Steve's Inventory:\n  0: EMERALD x1\n") || collected.endsWith("Steve's Inventory:\n  0: DIAMOND x1\n"));
        // Steve stays on C, so he takes it again after each respawn within these ticks, and the
        // test expects both item kinds in his inventory by then.
        String respawned = run("tick 40", "inv Steve");
        assertTrue(respawned.contains("EMERALD") && respawned.contains("DIAMOND"), respawned);
    }

    @Test
    void twoPlayersTouchingOneLootInOneTickOnlyOneCollects() throws Exception {
        String collected = run("player Steve world 20.5 65 0.5", "player Alex world 20.5 65 0.7", "tick 1", "inv Steve", "inv Alex");
        // split drops a trailing empty part, so this counts occurrences only because each match is
        // followed by a newline.
        assertEquals(1, collected.split("took B").length - 1);
        assertEquals(1, collected.split("GOLD_INGOT x2").length - 1);
    }
}
