/*
 * Round-trip tests for XMLParser, which reads a database file of global values and algorithms with
 * labels. Each test reads a file, checks parsed values, changes globals, default label algorithms
 * or the reusable flag in memory, calls writeXmlFile, then parses the file again to confirm the
 * changes persisted. The first works on a copy of the stub database, the second on compact
 * single-line XML with comments between elements.
 */
package xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import types.Algorithm;

public class XMLParserTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void changedValuesAreWrittenAndReadBack() throws Exception {
		File db = new File(tmp.getRoot(), "database.xml");
		// Copied into the temporary folder so writeXmlFile never alters the stub; basedir falls
		// back to the current directory.
		Files.copy(new File(System.getProperty("basedir", "."), "stubs/augur/database.xml").toPath(), db.toPath());
		XMLParser parser = new XMLParser(db.getPath());
		// Counts match the stub: 13 globals, and 7 labels in the first algorithm, which is
		// unfolding.
		assertEquals(13, parser.getGlobals().size());
		assertEquals("10", parser.getGlobals().get("clear_cov_count"));
		Algorithm unfolding = parser.getAlgorithms().get(0);
		assertEquals(7, unfolding.labels.size());
		assertEquals("call_findmatch", unfolding.labels.get(1).name);
		assertEquals("findmatch", unfolding.labels.get(1).defAlgorithm);

		parser.changeGlobalValue("depth", "5");
		// A label is found by algorithm name plus label name, here unfolding and call_findmatch.
		parser.changeDefAlgorithm("unfolding", "call_findmatch", "findmatch_by_sp");
		parser.setReusable("coverability", true);
		parser.writeXmlFile();

		XMLParser again = new XMLParser(db.getPath());
		assertEquals("5", again.getGlobals().get("depth"));
		assertEquals("findmatch_by_sp", again.getAlgorithms().get(0).labels.get(1).defAlgorithm);
		// Algorithm order survives the write: coverability stays at index 1.
		assertEquals("coverability", again.getAlgorithms().get(1).name);
		assertTrue(again.getAlgorithms().get(1).reusable);
		// Writing neither adds nor drops globals, so both parsers hold the same key set.
		assertEquals(parser.getGlobals().keySet(), again.getGlobals().keySet());
	}

	@Test
	public void unindentedFileWithCommentsIsReadWhole() throws Exception {
		File db = tmp.newFile("compact.xml");
		// A comment precedes each element list, yet label index 0 must still be call_findmatch, so
		// comments are not counted as elements.
		Files.write(db.toPath(), ("<?xml version=\"1.0\"?><!-- database --><database><Globals><!-- g -->"
				+ "<depth val=\"1\"/><red val=\"true\"/></Globals><Algorithms_DB><!-- a --><algorithm name=\"unfolding\" "
				+ "reusable=\"false\"><!-- l --><label name=\"call_findmatch\"><default algorithm=\"findmatch\"/>"
				+ "<info>i</info><expert status=\"false\"/></label></algorithm></Algorithms_DB></database>").getBytes());
		XMLParser parser = new XMLParser(db.getPath());
		// Values stay strings, so "true" is compared as text.
		assertEquals("true", parser.getGlobals().get("red"));
		assertEquals("findmatch", parser.getAlgorithms().get(0).labels.get(0).defAlgorithm);

		parser.changeGlobalValue("red", "false");
		parser.changeDefAlgorithm("unfolding", "call_findmatch", "findmatch_by_sp");
		parser.writeXmlFile();
		// Reparsing the written file confirms both the changed global and the changed default
		// algorithm persisted.
		XMLParser again = new XMLParser(db.getPath());
		assertEquals("false", again.getGlobals().get("red"));
		assertEquals("findmatch_by_sp", again.getAlgorithms().get(0).labels.get(0).defAlgorithm);
	}
}
