/*
 * Tests the file, folder, comparer, finder and stream helpers, each test in a fresh temporary
 * folder. The write helper first creates any missing parent folders, so tests can name nested
 * paths such as a/b/c.txt. Two tests drive file choosers from another thread.
 */
package jc.lib.io;

import static java.util.concurrent.CompletableFuture.supplyAsync;
import static jc.Ui.choose;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.Ui;
import jc.lib.container.buffer.JcBuffer;
import jc.lib.io.files.EfileObjectType;
import jc.lib.io.files.JcFile;
import jc.lib.io.files.JcFileComparer;
import jc.lib.io.files.JcFileFinder;
import jc.lib.io.files.JcFileFinder_Test;
import jc.lib.io.files.JcFolder;
import jc.lib.io.stream.JcInputStream;

class IoTest {
	@TempDir
	Path mDir;

	private File write(final String pName, final String pText) throws IOException {
		final Path p = mDir.resolve(pName);
		Files.createDirectories(p.getParent());
		return Files.writeString(p, pText).toFile();
	}

	@Test
	void fileSplitsItsPath() throws Exception {
		// The path is split at the last separator and the last dot: folder /tmp/a/, name b.c,
		// extension txt.
		final JcFile f = new JcFile("/tmp/a/b.c.txt");
		assertEquals("/tmp/a/", f.getDirectory().toString());
		assertEquals("b.c", f.getFileName());
		assertEquals("txt", f.getFileExtension());
		assertEquals("/tmp/a/b.c.txt", f.toString());
		final JcFile readme = new JcFile("/tmp/a/README");
		// A name with no dot has a null extension, and the name getters still give the bare name.
		assertNull(readme.getFileExtension());
		assertEquals("README", readme.getFileNameWExt());
		assertEquals("README", readme.getName(false, true, true));
		assertEquals("kernel.sys", new JcFile("kernel.sys").getName(true, true, true));
		assertEquals("/tmp/a/README", readme.asFile().getPath());
		// A path ending in a separator is a folder, so JcFile refuses it and getFileObject returns
		// a folder instead.
		assertThrows(JcFile.IsNotAFileException.class, () -> new JcFile("/tmp/a/"));
		assertEquals(EfileObjectType.FOLDER, JcFile.getFileObject("/tmp/a/").getType());
		assertEquals(EfileObjectType.FILE, JcFile.getFileObject("/tmp/a").getType());
		assertTrue(Ui.printed(() -> JcFile.main(null)).startsWith("RCT: D:"));
	}

	@Test
	void fileLoadsAndSaves() throws Exception {
		final JcFile f = new JcFile(mDir + "/sub/notes");
		assertTrue(f.mkDirs());
		// Text with CRLF line ends and an empty line comes back unchanged: 6+2+3+2+2+3 = 18 bytes.
		// The line array keeps the empty line.
		f.save("# head\r\none\r\n\r\ntwo".getBytes());
		assertEquals("# head\r\none\r\n\r\ntwo", f.loadToString());
		assertEquals(18, f.loadToByteArr().length);
		assertArrayEquals(new String[] { "# head", "one", "", "two" }, f.loadToLineArr());
		// Read as an ini file, the line starting with # and the empty line are left out.
		assertArrayEquals(new String[] { "one", "two" }, JcFile.loadLinesFromIniFile(f.asFile()));
		JcFile.save(f.asFile(), new String[] { "a", "b" });
		assertArrayEquals(new String[] { "a", "b" }, JcFile.loadToLineArray(f.asFile()));
		JcFile.save(f.asFile(), "");
		assertEquals(0, JcFile.loadToLineArray(f.asFile()).length); // an empty file has no lines
		assertEquals("", JcFile.loadToString(f.asFile()));
		final File deep = mDir.resolve("x/y/z.txt").toFile();
		JcFile.createFile(deep);
		assertTrue(deep.isFile());
	}

	@Test
	void fileCopiesAndMoves() throws Exception {
		// Seeded, so every run copies the same random data.
		final byte[] data = new byte[300_000];
		new Random(1).nextBytes(data);
		final JcFile src = new JcFile(mDir + "/a.txt");
		src.save(data);
		final JcFolder out = new JcFolder(mDir + "/out");
		assertTrue(out.mkDirs());
		// Gives the path of a.txt inside out, keeping the file name.
		final JcFile copy = JcFile.create_CopyTo_File(src, out);
		assertEquals(mDir + "/out/a.txt", copy.toString());
		final long[] progress = new long[2];
		// The listener keeps only the last report. Done and total both end at the file size,
		// 300,000.
		src.copyTo(copy, (pSender, pDone, pTotal) -> {
			progress[0] = pDone;
			progress[1] = pTotal;
		});
		assertArrayEquals(new long[] { 300_000, 300_000 }, progress);
		assertArrayEquals(data, copy.loadToByteArr());
		final JcFile moved = new JcFile(mDir + "/moved");
		assertTrue(copy.moveTo(moved));
		assertFalse(copy.exists());
		assertArrayEquals(data, moved.loadToByteArr());
		assertThrows(IOException.class, () -> new JcFile(mDir + "/missing.txt").copyTo(moved));
		// A relative copy keeps the path below the source root, so src/x/y.txt becomes
		// dst/x/y.txt.
		assertEquals(mDir + "/dst/x/y.txt", JcFile.create_Relative_CopyTo_File(new JcFile(mDir + "/src/x/y.txt"),
				new JcFolder(mDir + "/dst"), new JcFolder(mDir + "/src")).toString());
	}

	@Test
	void comparerFindsTheFirstDifference() throws Exception {
		final File a = write("a", "abcdef");
		final File b = write("b", "abXdef");
		final File same = write("same", "abcdef");
		final File shorter = write("shorter", "abc");
		// compare gives -1 for equal files, otherwise the one-based position of the first
		// difference. c against X is byte 3, and "abc" ends before byte 4.
		assertEquals(-1, JcFileComparer.compare(a, same));
		assertEquals(3, JcFileComparer.compare(a, b));
		assertEquals(4, JcFileComparer.compare(a, shorter));
		assertTrue(JcFileComparer.areFilesEqual(a, same));
		assertFalse(JcFileComparer.areFilesEqual(a.getPath(), b.getPath()));
		assertFalse(JcFileComparer.areFilesEqual(a, shorter));
		assertTrue(JcFileComparer.areStreamsEqualBuffered(new ByteArrayInputStream(new byte[] { 1, 2 }), new ByteArrayInputStream(new byte[] { 1, 2 })));
		assertFalse(JcFileComparer.areStreamsEqualBuffered(new ByteArrayInputStream(new byte[] { 1, 2 }), new ByteArrayInputStream(new byte[] { 1 })));
		// Streams that match until one runs out are still reported unequal.
		assertFalse(JcFileComparer.areStreamsEqual(new ByteArrayInputStream(new byte[20_490]), new ByteArrayInputStream(new byte[20_480])));
	}

	@Test
	void comparerMainPicksTwoFiles() throws Exception {
		Preferences.userNodeForPackage(JcFileComparer.class).clear();
		final File a = write("a", "abcdef");
		final File b = write("b", "abXdef");
		final CompletableFuture<String> out = supplyAsync(() -> {
			try {
				return Ui.printed(() -> JcFileComparer.main(null));
			} catch (final Exception e) {
				throw new RuntimeException(e);
			}
		});
		choose(a);
		choose(b);
		// main asks for two files in turn and prints the position that compare finds.
		assertEquals("Files are different at pos 3\n", out.get(20, TimeUnit.SECONDS));
	}

	@Test
	void findersFindEveryFileAndFolderBelow() throws Exception {
		write("a/b/c.txt", "c");
		write("d.txt", "d");
		// Folders count as well as files, at every depth, and the root itself is not listed.
		final Set<File> expected = Set.of(mDir.resolve("a").toFile(), mDir.resolve("a/b").toFile(), mDir.resolve("a/b/c.txt").toFile(), mDir.resolve("d.txt").toFile());
		assertEquals(expected, new HashSet<>(JcFileFinder.findFilesInDir(mDir.toFile())));
		assertEquals(expected, new HashSet<>(new JcFileFinder().findFiles(new JcFolder(mDir.toString()))));
		final Set<File> found = new HashSet<>();
		JcFileFinder_Test.findFilesInDir(mDir.toString()).forEach(found::add);
		assertEquals(expected, found);
		// A folder that does not exist yields an empty result rather than an error.
		assertEquals(0, JcFileFinder_Test.findFilesInDir(mDir + "/missing").getItemCount());
	}

	@Test
	void inputStreamReadsMoreThanOneBuffer() throws Exception {
		final byte[] data = new byte[500_000];
		new Random(2).nextBytes(data);
		// 500,000 bytes come back whole, so reading goes on until the stream is spent.
		assertArrayEquals(data, JcInputStream.readAllToByteArray(new ByteArrayInputStream(data)));
		final String text = "abc".repeat(150_000);
		assertEquals(text, JcInputStream.readAllToString(new ByteArrayInputStream(text.getBytes())));
		final byte[] split = ("a".repeat(JcBuffer.BUFFER_SIZE - 1) + "\u00e4").getBytes(StandardCharsets.UTF_8); // the two bytes of ä lie in two reads
		// Matching the text decoded in one piece shows that bytes split across reads are joined
		// before decoding.
		assertTrue(new String(split).equals(JcInputStream.readAllToString(new ByteArrayInputStream(split))));
	}
}
