package app.expandable.recycler.listener;

/**
 * What a group row's holder reports its taps to; ExpandableAdapter is the one that does.
 */
public interface ExpandableListener {
}
