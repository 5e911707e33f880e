/*
 * Two Object-typed references, both to String.class, under separate names.
 */
package best.poems.free.Utilities;

public final class TypeTokens {

	public static final Object stringTypeForKey = String.class;
	public static final Object stringTypeForTag = String.class;
	
}
