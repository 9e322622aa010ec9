/*
 * Tests a command-line entry point that takes a repository directory followed by subject,
 * predicate and object values, read in groups of three. It checks that the values land as
 * statements in a file-backed memory store, and that bad argument counts, or a store already held
 * open by another instance, produce error text on stderr.
 */
package alneLin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openrdf.model.ValueFactory;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.sail.memory.MemoryStore;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Captures what main prints to stderr; the finally block restores the original stream, so an
	 * exception does not leave System.err redirected for later tests.
	 */
	private String run(String... args) throws Exception {
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream stderr = System.err;
		System.setErr(new PrintStream(err, true));
		try {
			Main.main(args);
		} finally {
			System.setErr(stderr);
		}
		return err.toString();
	}

	@Test
	public void storesTriples() throws Exception {
		File dir = folder.getRoot();
		// Six values after the path form two triples.
		run(dir.getPath(), "urn:a", "urn:p", "one", "urn:b", "urn:p", "two");
		SailRepository repository = new SailRepository(new MemoryStore(dir));
		repository.initialize();
		ValueFactory valueFactory = repository.getValueFactory();
		RepositoryConnection con = repository.getConnection();
		assertTrue(con.hasStatement(valueFactory.createURI("urn:a"),
				valueFactory.createURI("urn:p"),
				valueFactory.createLiteral("one"), false));
		assertTrue(con.hasStatement(valueFactory.createURI("urn:b"),
				valueFactory.createURI("urn:p"),
				valueFactory.createLiteral("two"), false));
		con.close();
		repository.shutDown();
	}

	@Test
	public void reportsErrors() throws Exception {
		File dir = folder.getRoot();
		assertTrue(run(dir.getPath()).contains("1- Repository path"));
		// Four values leave an incomplete triple, which prints the same usage text as a bare path.
		assertTrue(run(dir.getPath(), "urn:a", "urn:p", "one", "urn:b")
				.contains("1- Repository path"));
		// Rejected arguments must not have written a data file.
		assertFalse(new File(dir, "memorystore.data").exists());
		// Holds a second store open on the same directory so that Main's add fails.
		MemoryStore holder = new MemoryStore(dir);
		holder.initialize();
		assertTrue(run(dir.getPath(), "urn:a", "urn:p", "one").contains(
				"Can't add the triple"));
		holder.shutDown();
	}
}
