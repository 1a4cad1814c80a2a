package model;

/** A data source handed to MultiTypeHolder (kind 5), which only holds it. */
public class Source {
}
