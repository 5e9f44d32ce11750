/*
 * Supplies a new, empty LinkedHashMap of handlers keyed by string on every invoke. The shared
 * INSTANCE takes no arguments, which is why it passes 0 to the base.
 */
package zw.activity;

import java.util.LinkedHashMap;
import java.util.Map;

import zw.bridge.Handler;
import zw.functions.Function0;
import zw.runtime.LambdaBase;

final class ActivityHolder$1 extends LambdaBase<Map<String, Handler>> implements Function0<Map<String, Handler>> {
   public static final ActivityHolder$1 INSTANCE = new ActivityHolder$1();

   @Override
   public final Map<String, Handler> invoke() {
      return new LinkedHashMap<>();
   }

   ActivityHolder$1() {
      super(0);
   }
}
