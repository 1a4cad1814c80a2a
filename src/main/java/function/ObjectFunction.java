/*
 * A single-method function from one Object to another, with no type parameters.
 */
package function;

public interface ObjectFunction {
    Object apply(Object value);
}
