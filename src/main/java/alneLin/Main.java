/*
 * Stores command-line triples in a Sesame in-memory store that is tied to a data directory. The
 * first argument names the directory. Each following group of three arguments becomes one
 * statement, with a URI subject, a URI predicate and a plain literal object.
 */
package alneLin;

import java.io.File;
import java.io.IOException;

import org.openrdf.OpenRDFException;
import org.openrdf.model.Literal;
import org.openrdf.model.URI;
import org.openrdf.model.ValueFactory;
import org.openrdf.query.MalformedQueryException;
import org.openrdf.query.QueryEvaluationException;
import org.openrdf.query.TupleQueryResultHandlerException;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.sail.memory.MemoryStore;

public class Main {
	public static void main(String[] args) throws RepositoryException,
			MalformedQueryException, QueryEvaluationException,
			TupleQueryResultHandlerException, IOException {

		// Valid counts are 1 + 3n with n at least 1, such as 4 or 7. With 5 arguments, (5 - 1) % 3
		// is 1, so the usage text is printed.
		if (args.length < 4 || (args.length - 1) % 3 != 0) {
			System.err.println("There has to be four or multiples of four");
			System.err.println("\t1- Repository path");
			System.err.println("\t2- Triples:");
			System.err.println("\t\tSubject");
			System.err.println("\t\tPredicate");
			System.err.println("\t\tObject");
			return;
		}

		File dataDir = new File(args[0]);
		Repository myRepository = new SailRepository(new MemoryStore(dataDir));
		// The repository is initialized before its value factory and connection are taken.
		myRepository.initialize();
		ValueFactory valueFactory = myRepository.getValueFactory();

		try {
			// Open a connection to the database
			RepositoryConnection con = myRepository.getConnection();

			// The argument check guarantees that i + 2 stays in range for every group of three.
			for (int i = 1; i < args.length; i += 3) {
				URI subject = valueFactory.createURI(args[i]);
				URI predicate = valueFactory.createURI(args[i + 1]);
				Literal object = valueFactory.createLiteral(args[i + 2]);

				// Add data to the repository using the
				// RepositoryConnection.add methods
				try {
					con.add(subject, predicate, object);
				} catch (Exception e) {
					// A failed add is only reported, and the loop goes on with the next triple.
					System.err.print("Can't add the triple: " + subject + ", "
							+ predicate + ", " + object);
					System.err.println(" to the Repository " + args[0]);
				}
			}
			// Close the connection
			con.close();
		} catch (OpenRDFException e) {
			System.err.println("ERROR: Can't connect to the database " + args[0]);
		}
	}
}
