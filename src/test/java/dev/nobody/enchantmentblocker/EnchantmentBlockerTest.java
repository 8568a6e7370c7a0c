/*
 * Runs the stub server's console in-process, feeding command and event lines on standard input and
 * checking the last enchantment map printed. Runs share config.yml, so one given null caps sees
 * what earlier runs saved.
 */
package dev.nobody.enchantmentblocker;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Bukkit;
import org.junit.Test;

public class EnchantmentBlockerTest {
    // The last line printed; null caps keep config.yml.
    String run(String caps, String lines) throws Exception {
        if (caps != null) {
            Files.writeString(Files.createDirectories(Path.of("plugins/EnchantmentBlocker")).resolve("config.yml"), "enchantments: {" + caps + "}");
        }
        var out = new ByteArrayOutputStream();
        var console = System.out;
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(out));
        Bukkit.main(null);
        System.setOut(console);
        // The greedy match up to the last newline before a character keeps only the final line, so
        // "a\nb\n" gives "b\n".
        return out.toString().replaceAll("(?s).*\n(.)", "$1");
    }

    @Test
    public void opCapsHoldForClicksPickupsAndRestarts() throws Exception {
        Files.deleteIfExists(Path.of("plugins/EnchantmentBlocker/config.yml"));
        // Expected: smite 3 is cut to its cap of 2, fortune with cap 0 is stripped, and mending
        // keeps 2 once its cap is removed.
        assertEquals("{MENDING=2, SMITE=2}\n", run(null, "eblock set mending 1\neblock remove mending\neblock set smite 2\neblock set smite 256\neblock set fortune 0\nclick smite 3 fortune 1 mending 2"));
        assertEquals("{SMITE=2}\n", run(null, "pickup smite 3 fortune 1"));
    }

    @Test
    public void badEntriesAndNonOpsChangeNothing() throws Exception {
        System.setProperty("deop", "true");
        // As a non-op, set and remove are ignored, so smite 7 falls to the file's cap of 6 and
        // fortune 3 stays.
        var line = run("fortune: 2.5, nonsense: 1, smite: 6", "eblock set smite 5\neblock remove smite\npickup smite 7 fortune 3");
        System.clearProperty("deop");
        assertEquals("{FORTUNE=3, SMITE=6}\n", line);
    }
}
