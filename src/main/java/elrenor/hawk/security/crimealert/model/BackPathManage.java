package elrenor.hawk.security.crimealert.model;

/**
 * Manage Back Manage for Reload Fragment
 * 
 */

public class BackPathManage {
 /**
  * A process-wide static. It is false until a landing screen sets it.
  */
 public static boolean backManage;
}
