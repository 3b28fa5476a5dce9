// Filled by issue 13.
package app.model;

public class HistoryItem {
}
