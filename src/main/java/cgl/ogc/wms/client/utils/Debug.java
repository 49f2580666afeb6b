package cgl.ogc.wms.client.utils;

import java.io.PrintStream;
import java.util.Stack;

/**
 * The class <code>Debug</code> prints out requested information to stdout. The
 * information can be:
 * 
 * <ul>
 * <li>entering a method
 * <li>leaving a method and number of milli seconds since begin of method
 * <li>errors
 * <li>useful debugging messages
 * </ul>
 * 
 * In order to keep the communication of the application with stdout to a
 * minimum, there exist 7 different levels of verbosity that can be set when
 * running the client. The levels are:
 * <ul>
 * <li>NODEBUG
 * <li>COMMENTS
 * <li>METHOD
 * <li>METHOD_AND_COMMENTS
 * <li>ERRORS
 * <li>ERRORS_AND_COMMENTS
 * <li>ALL
 * </ul>
 * The setting should be done in the property <code>debug</code> of the method
 * <code>setLevel</code> at application startup.
 */
public class Debug {
  /** there should be no debug information */
  public final static int NODEBUG = 0;

  /**
   * only some useful comments should be given, e.g. if a request to a WMS has
   * been sent
   */
  public final static int COMMENTS = NODEBUG + 1;

  /**
   * only information about entering and exiting methods should be logged
   */
  public final static int METHOD = NODEBUG + 2;

  /**
   * information about entering and exiting methods as well as comments
   */
  public final static int METHOD_AND_COMMENTS = NODEBUG + 3;

  /**
   * only information about (catched) errors should be displayed
   */
  public final static int ERRORS = NODEBUG + 4;

  /**
   * information about (catched) errors should be displayed as well as useful
   * comments
   */
  public final static int ERRORS_AND_COMMENTS = NODEBUG + 5;

  /** all kind of information should be printed */
  public final static int ALL = NODEBUG + 6;

  /**
   * Applies until setLevel is called.
   */
  public static int level = ERRORS;

  /**
   * the stack for measuring the methods that are called in order to know the
   * depth of the method call and for printing out the time needed to execute
   * the method
   */
  public static Stack method = new Stack();

  /**
   * used to compute how long a call needs to be executed
   */
  public static Stack timer = new Stack();

  /** used as the output stream for debugging */
  public static PrintStream out = System.out;

  /**
   * this function sets the verbosity-detail for the debug messages. The level
   * can be set at startup of the software
   * 
   * @param val
   *            the name of the verbosity-level
   * @see Debug
   */
  public static void setLevel(String val) {
    // A null or unrecognised name leaves ERRORS_AND_COMMENTS, not the initial ERRORS. Matching is
    // case-sensitive.
    level = ERRORS_AND_COMMENTS;

    if (val == null)
      return;

    if (val.equals("NODEBUG"))
      level = NODEBUG;
    else if (val.equals("COMMENTS"))
      level = COMMENTS;
    else if (val.equals("METHOD"))
      level = METHOD;
    else if (val.equals("METHOD_AND_COMMENTS"))
      level = METHOD_AND_COMMENTS;
    else if (val.equals("ERRORS"))
      level = ERRORS;
    else if (val.equals("ERRORS_AND_COMMENTS"))
      level = ERRORS_AND_COMMENTS;
    else if (val.equals("ALL"))
      level = ALL;
  }

  /**
   * Indents six spaces for each method still open on the stack, so the output shows call depth.
   */
  private static void blank() {
    for (int i = 0; i < method.size(); i++) {
      out.print("      ");
    }
  }

  public static void debugMethodBegin(String className, String methodName) {
    // Levels are not a strict scale. ERRORS and ERRORS_AND_COMMENTS lie numerically above METHOD
    // but are excluded, so method tracing happens only at METHOD, METHOD_AND_COMMENTS and ALL.
    if (level >= METHOD && level != ERRORS && level != ERRORS_AND_COMMENTS) {
      out.println();
      blank();
      out.println("/---------------- begin ----------------------->>");
      blank();
      out.println("Method: " + methodName);
      blank();
      out.println("Class: " + className);

      // Pushes happen only under the same condition that debugMethodEnd uses to pop. Begin and end
      // calls must be paired, or indentation and timings shift.
      method.push(methodName);
      timer.push(new Long(System.currentTimeMillis()));
    }
  }

  public static void debugMethodBegin() {
    if (level >= METHOD && level != ERRORS && level != ERRORS_AND_COMMENTS) {
      StringBuffer name = new StringBuffer();
      // the caller's stack frame
      StackTraceElement methodName = new Exception().getStackTrace()[1];
      out.println();
      blank();
      out.println("/---------------- begin ----------------------->>");
      blank();
      out.println("Method: '" + methodName.getMethodName() + "  ---    Line numer : "
          + methodName.getLineNumber());
      blank();
      out.println("Class: '" + methodName.getClassName());
      method.push(methodName.getMethodName());
      timer.push(new Long(System.currentTimeMillis()));
    }
  }

  /**
   * A String argument is taken as the class name itself. Any other object gives its runtime class
   * name, and a null argument throws NullPointerException at getClass.
   */
  public static void debugMethodBegin(Object cl, String methodName) {
    if (cl instanceof String) {
      debugMethodBegin((String)cl, methodName);
    } else {
      debugMethodBegin(cl.getClass().getName(), methodName);
    }
  }

  public static void debugMethodEnd() {
    if (level >= METHOD && level != ERRORS && level != ERRORS_AND_COMMENTS) {
      long time = 0;
      String methodName = null;
      // An end without a matching begin, or a level change in between, empties the stacks. The pop
      // then throws and is ignored, so the line shows a null name and time 0.
      try {
        methodName = (String)method.pop();
        time = ((Long)timer.pop()).longValue();
        time = System.currentTimeMillis() - time;
      } catch (Exception e) {
      }

      blank();
      out.println("Method: " + methodName + "  -  time: " + time);
      blank();
      out.println(">>----------------- end ------------------------/");
    }
  }

  /**
   * prints out an error/exception based on the level set.
   * 
   * @param ex
   *            the exception that should be printed
   * @param comment
   *            an additional comment to the exception
   */

  public static void debugException(Exception ex, String comment) {
    // Errors print at ERRORS, ERRORS_AND_COMMENTS and ALL, and also at any level value outside 0
    // to 6.
    if (level == NODEBUG || level == COMMENTS || level == METHOD
        || level == METHOD_AND_COMMENTS)
      return;

    blank();
    out.println(comment);
    blank();
    out.println("Message: " + ex.getMessage());
    blank();
    ex.printStackTrace(out);
  }

  /**
   * prints out a message based on a certain level
   * 
   * @param msg
   *            the message that should be printed
   */

  public static void debugSimpleMessage(String msg) {
    // Only these four levels print messages. METHOD and ERRORS print none.
    if (level == COMMENTS || level == METHOD_AND_COMMENTS
        || level == ERRORS_AND_COMMENTS || level == ALL) {
      blank();
      out.println("Debug message: " + msg);
    }
  }
}
