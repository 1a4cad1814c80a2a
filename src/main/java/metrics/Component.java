package metrics;

/** A measurement component handed to MultiTypeHolder (kind 22), which only holds it. */
public class Component {
}
