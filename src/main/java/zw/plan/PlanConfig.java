/*
 * Static facade over one shared PlanConfigImpl that answers per-plan settings keyed by an int plan
 * code. Each getter looks up a PlanC.ParamsBean through findParams, which prefers
 * AdUtils.getParams and otherwise reads AppConfig's params map using the key from getMessage. When
 * no bean is found, each getter returns a fixed default. Fun and valid times are converted from
 * seconds to milliseconds, and getStartTime adds the silence time to the package's first install
 * time. collectCodes gathers the int constants of ResultCodes by reflection.
 */
package zw.plan;

import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;
import com.re.co.b.PlanC;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.config.ResultCodes;
import zw.internal.AccessMarker;
import zw.config.AppConfig;

/**
 * Ad configuration object.
 */
public final class PlanConfig {
  public static final int getTotalTime(int planCode) {
    return impl.getTotalTime(planCode);
  }

  public static final int getMaxTimes(int planCode) {
    return impl.getMaxTimes(planCode);
  }

  public static final int getPriority(int planCode) {
    return impl.getPriority(planCode);
  }

  public static final boolean isEnabled(int planCode) {
    return impl.isEnabled(planCode);
  }

  public static final long getValidTime(int planCode) {
    return impl.getValidTime(planCode);
  }

  public static final long getSilenceTime(int planCode) {
    return impl.getSilenceTime(planCode);
  }

  /** A plan starts after its silence time (seconds) has passed since the app was installed. */
  public static final long getStartTime(int planCode) {
    // Starts at 0, so if the context or the package lookup throws, the result is only the silence
    // time in milliseconds.
    long installTime = 0L;
    try {
      android.content.Context context = ad.report.AppContext.context;
      installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
    } catch (Exception e) {
      // not installed as a package (no context yet): counts from the epoch
    }
    // For example, an install time of 1000000 ms and a silence time of 30 s give 1000000 + 30000 =
    // 1030000.
    return installTime + java.util.concurrent.TimeUnit.SECONDS.toMillis(getSilenceTime(planCode));
  }

  /** How long a queued prompt of the plan stays showable. */
  public static final long getIntervalMillis(int planCode) {
    // Same value as getValidTime: the bean's valid time converted from seconds to ms, or 300000
    // when no params exist.
    return getValidTime(planCode);
  }

  public static final long getFunMillis(int planCode) {
    return impl.getFunMillis(planCode);
  }

  public static final Set<Integer> collectCodes() {
    return impl.collectCodes();
  }

  /**
   * Shared by every static getter above. The marker constructor only delegates to the private one,
   * and null is passed here.
   */
  public static final PlanConfigImpl impl = new PlanConfigImpl(null);

  public static final class PlanConfigImpl {
    public final long getFunMillis(int planCode) {
      PlanC.ParamsBean params = this.findParams(planCode);
      // Fun time is stored in seconds; with no params the default is 3600000 ms, which is one
      // hour.
      return params != null 
              ? TimeUnit.SECONDS.toMillis(params.getFunInSeconds()) 
              : (long) 3600000;
    }

    public final int getMaxTimes(int planCode) {
      PlanC.ParamsBean params = this.findParams(planCode);
      // When neither source has params for the code, the cap defaults to 2.
      return params == null ? 2 : params.getMaxTimes();
    }

    // Params from AdUtils take precedence over the app config map
    public final PlanC.ParamsBean findParams(int planCode) {

      // The map is fetched on every lookup, even when the AdUtils params end up being used.
      Map<String, PlanC.ParamsBean> paramsMap = AppConfig.INSTANCE.getParamsMap();

      PlanC.ParamsBean localParams = AdUtils.getParams(planCode);
      PlanC.ParamsBean params;
      if (localParams != null) {
        params = localParams;
      } else {
        // Falls back to the map entry keyed by getMessage; an unknown key yields null, which every
        // getter turns into its default.
        params = paramsMap.get(this.getMessage(planCode));
      }

      return params;
    }

    public final int getPriority(int planCode) {
      PlanC.ParamsBean params = this.findParams(planCode);
      // Default priority of 1000 when no params are found.
      return params == null ? 1000 : params.getPriority();
    }

    public final String getMessage(int planCode) {
      // Mirrors the precedence in findParams: when AdUtils has params for the code, its message is
      // returned as the key.
      if (AdUtils.getParams(planCode) != null) {
        String message = AdUtils.getMessage(planCode);
        return message;
      } else if (AppConfig.INSTANCE.getConfig() == null) {
        return StringDecoder.decode("");
      } else {
        String key;
        // Codes 220053 through 220074 share the default branch with any unlisted code; each other
        // listed code has its own branch.
        switch(planCode) {
          case 220045:
            key = StringDecoder.decode("");
            break;
          case 220046:
            key = StringDecoder.decode("");
            break;
          case 220047:
            key = StringDecoder.decode("");
            break;
          case 220048:
            key = StringDecoder.decode("");
            break;
          case 220049:
            key = StringDecoder.decode("");
            break;
          case 220050:
            key = StringDecoder.decode("");
            break;
          case 220051:
            key = StringDecoder.decode("");
            break;
          case 220052:
            key = StringDecoder.decode("");
            break;
          case 220053:
          case 220054:
          case 220055:
          case 220056:
          case 220057:
          case 220058:
          case 220059:
          case 220060:
          case 220061:
          case 220062:
          case 220063:
          case 220064:
          case 220065:
          case 220066:
          case 220067:
          case 220068:
          case 220069:
          case 220070:
          case 220071:
          case 220072:
          case 220073:
          case 220074:
          default:
            key = StringDecoder.decode("");
            break;
          case 220075:
            key = StringDecoder.decode("");
            break;
          case 220076:
            key = StringDecoder.decode("");
            break;
          case 220077:
            key = StringDecoder.decode("");
            break;
          case 220078:
            key = StringDecoder.decode("");
            break;
          case 220079:
            key = StringDecoder.decode("");
            break;
          case 220080:
            key = StringDecoder.decode("");
            break;
          case 220081:
            key = StringDecoder.decode("");
            break;
          case 220082:
            key = StringDecoder.decode("");
        }
        return key;
      }
    }

    public final int getTotalTime(int planCode) {
      PlanC.ParamsBean params = this.findParams(planCode);
      // Total time defaults to 0 when no params exist.
      return params == null ? 0 : params.getTotalTime();
    }

    public final long getSilenceTime(int planCode) {
      PlanC.ParamsBean params = this.findParams(planCode);
      // Returned unconverted; getStartTime treats this value as seconds.
      return params == null ? 0L : params.getSilenceTime();
    }

    public final long getValidTime(int planCode) {
      PlanC.ParamsBean params = this.findParams(planCode);
      // Valid time is stored in seconds; for example, 120 becomes 120000 ms, and no params gives
      // 300000 ms.
      return params != null 
              ? TimeUnit.SECONDS.toMillis(params.getValidTime())
              : (long) 300000;
    }

    public final boolean isEnabled(int planCode) {
      PlanC.ParamsBean params = this.findParams(planCode);
      // A plan with no params counts as disabled.
      return params == null ? false : params.isEnabled();
    }

    // Reads every public constant of ResultCodes by reflection
    public final Set<Integer> collectCodes() {
      Set<Integer> set = new HashSet<>();

      // getFields also returns inherited public fields. Each one is looked up again with
      // getDeclaredField on ResultCodes itself, so an inherited field is not found there, throws,
      // and is skipped.
      Field[] fields = ResultCodes.class.getFields();

      for (int index = 0; index < fields.length; ++index) {
        Field it = fields[index];

        try {
          Field field = ResultCodes.class
                  .getDeclaredField(it.getName());

          // get(null) only works on a static field. An instance field makes it throw, as does a
          // non-Integer value (ClassCastException) or a null value (unboxing fails), and each of
          // these is skipped.
          field.setAccessible(true);
          Object value = field.get(null);

          set.add(((Integer) value).intValue());
        } catch (Exception e) {
          // fields that cannot be read as an int are skipped
        }
      }

      // Constants that share a value collapse into one entry; with no readable fields the set is
      // empty.
      return set;
    }

    private PlanConfigImpl() {
    }

    /**
     * The marker argument is ignored; the static impl field passes null.
     */
    public PlanConfigImpl(AccessMarker constructorMarker) {
      this();
    }
  }
}
