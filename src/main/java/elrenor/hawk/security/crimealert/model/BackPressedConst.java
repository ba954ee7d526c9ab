package elrenor.hawk.security.crimealert.model;

/**
 * Back pressed flag
 */
public class BackPressedConst {
 /**
  * A process-wide static flag. It starts false and keeps its value until it is reassigned.
  */
 public static boolean backPressedFlag;
}
