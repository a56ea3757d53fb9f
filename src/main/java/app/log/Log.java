/*
 * Fans log calls out to every Tree in the volatile trees array through the forest Tree, and the
 * static helpers forward to forest. With no trees installed, each call does nothing. tag stores a
 * tag in each current tree's ThreadLocal, so it applies only to the calling thread, and then
 * returns forest for the logging call that follows.
 */
package app.log;

import java.util.ArrayList;
import java.util.List;

public final class Log {

  private static final Tree[] emptyTrees = new Tree[0];

  private static final List<Tree> treeList = new ArrayList<>();

  static volatile Tree[] trees = emptyTrees;

  private static final Tree forest = new Tree() {
    @Override public void verbose(String message, Object... args){
      // The enhanced for reads trees once, so a concurrent swap of the array does not disturb a
      // loop already running.
      for (Tree tree : trees) {
        tree.verbose(message, args);
      }
    }

    @Override
    public void throwable(Throwable t) {
      for (Tree tree : trees) {
        tree.throwable(t);
      }
    }

    @Override
    public void throwableWithMessage(Throwable t, String message, Object... args) {
      for (Tree tree : trees) {
        tree.throwableWithMessage(t, message, args);
      }
    }

    @Override
    public void debug(String message, Object... args) {
      for (Tree tree : trees) {
        tree.debug(message, args);
      }
    }
  };

  public static void logVerbose(String message, Object... args){
    forest.verbose(message, args);
  }

  public static void logThrowable(Throwable throwable){
    forest.throwable(throwable);
  }

  public static void logThrowableWithMessage(Throwable throwable, String message, Object... args){
    forest.throwableWithMessage(throwable, message, args);
  }

  public static Tree tag(String tag) {
    for (Tree tree : trees) {
      tree.tagHolder.set(tag);
    }
    return forest;
  }


  abstract public static class Tree {
    /**
     * Each thread sees only its own tag; a value set on one thread is invisible to the others.
     */
    final ThreadLocal<String> tagHolder = new ThreadLocal<String>();

    public abstract void verbose(String message, Object... args);

    public abstract void throwable(Throwable t);

    public abstract void throwableWithMessage(Throwable t, String message, Object... args);

    public abstract void debug(String message, Object... args);
  }

}
