/*
 * Stores ParameterBean settings per position name in three static concurrent maps and answers
 * lookups against them. getPositionParameterBean takes a position name, picks one of the three
 * maps for it and reads that map's entry. The other lookups work on a map the caller passes in:
 * they get the bean through getPlacementConfig, scan one of its lists (id, type or layer entries)
 * and return the first entry that matches. Nothing in this class fills the maps, so each lookup
 * can only return what other code has already stored, and returns null until then. The three maps
 * are the only state, and every member is static.
 */
package com.privitro.common.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.privitro.common.bean.ParameterBean;
import com.privitro.utils.ListUtils;
import com.vallelia.cleaner.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ParametersConfig {
    /**
     * Maps a position name to its ParameterBean. It is public, static and a ConcurrentHashMap, so
     * code in other classes can read and write it from several threads without its own locking.
     * getPositionParameterBean reads from it only for names whose case assigns this map.
     */
    public static Map<String, ParameterBean> nativeConfigs = new ConcurrentHashMap<>();
    /**
     * Keyed by position name like nativeConfigs. getPositionParameterBean sends every name handled
     * by its interstitialConfigs cases here, and reads the bean with the same name as the key.
     */
    public static Map<String, ParameterBean> interstitialConfigs = new ConcurrentHashMap<>();
    /**
     * Keyed by position name like the other two maps. In getPositionParameterBean exactly one
     * case, hash -1811999097, selects this map, so no other recognised name reads it through that
     * method.
     */
    public static Map<String, ParameterBean> splashConfigs = new ConcurrentHashMap<>();

    /**
     * Finds the bean for idPositionName in the given map, then returns the first IdConf whose type
     * equals mediaType. It returns null when the position has no bean, when ListUtils.isEmpty
     * reports the id list empty, or when no entry matches. Example: entries typed A, B, A with
     * mediaType A return the first A entry, and the loop stops there.
     */
    public static ParameterBean.IdConf getIdConfig(Map<String, ParameterBean> positionParameterBeans, String idPositionName, String mediaType) {
        ParameterBean parameterBean = getPlacementConfig(positionParameterBeans, idPositionName);
        if (parameterBean != null) {
            List<ParameterBean.IdConf> idConfs = parameterBean.getIdConfList();
            // The emptiness check runs before the copy, so an empty id list returns null without
            // allocating anything.
            if (ListUtils.isEmpty(idConfs)) {
                return null;
            }
            // The loop runs over a fresh ArrayList copy made once per call. Adding to or removing
            // from the bean's own list after the copy is taken cannot disturb this scan.
            for (ParameterBean.IdConf temp : new ArrayList<>(idConfs)) {
                // TextUtils.equals treats two nulls as equal. An entry with a null type therefore
                // matches a null mediaType, while a null on only one side never matches.
                if (TextUtils.equals(temp.getType(), mediaType)) {
                    return temp;
                }
            }
        }
        // Reached when the map has no bean for the name or when the scan finds no matching type.
        return null;
    }

    /**
     * Does the same first-match search as getIdConfig, but on a bean the caller already holds, so
     * no map lookup happens. A null bean, an empty id list or no matching type each give null.
     */
    public static ParameterBean.IdConf getIdTypeConfig(ParameterBean parameterBean, String mediaType) {
        if (parameterBean != null) {
            List<ParameterBean.IdConf> idConfList = parameterBean.getIdConfList();
            if (ListUtils.isEmpty(idConfList)) {
                return null;
            }
            // Walks the bean's own list in place, with no copy. The first entry whose type equals
            // mediaType wins, and nulls compare as in getIdConfig.
            for (ParameterBean.IdConf temp : idConfList) {
                if (TextUtils.equals(temp.getType(), mediaType)) {
                    return temp;
                }
            }
        }
        return null;
    }

    /**
     * Type-list counterpart of getIdConfig. It gets the bean by position name and returns the
     * first TypeConf whose getType equals mediaType. A missing bean, an empty type list or no
     * match gives null.
     */
    public static ParameterBean.TypeConf getTypeConfig(Map<String, ParameterBean> positionParameterBeans, String idPositionName, String mediaType) {
        ParameterBean parameterBean = getPlacementConfig(positionParameterBeans, idPositionName);
        if (parameterBean != null) {
            List<ParameterBean.TypeConf> typeConfs = parameterBean.getTypeConfList();
            if (ListUtils.isEmpty(typeConfs)) {
                return null;
            }
            // Like getIdConfig, it scans a per-call copy of the type list, so later edits to the
            // bean's list do not change this loop.
            for (ParameterBean.TypeConf temp : new ArrayList<>(typeConfs)) {
                if (TextUtils.equals(temp.getType(), mediaType)) {
                    return temp;
                }
            }
        }
        return null;
    }

    /**
     * Returns the LayerConf whose getLayer equals layer, matching on the stored int value rather
     * than on list index. Example: with layers 2, 1, 1 stored, layer 1 returns the entry at index
     * 1 and layer 3 returns null. A missing bean or an empty layer list also gives null.
     */
    public static ParameterBean.LayerConf getLayerConfig(Map<String, ParameterBean> positionParameterBeans, String idPositionName, int layer) {
        ParameterBean parameterBean = getPlacementConfig(positionParameterBeans, idPositionName);
        if (parameterBean != null) {
            List<ParameterBean.LayerConf> layerConfs = parameterBean.getLayerConfList();
            if (ListUtils.isEmpty(layerConfs)) {
                return null;
            }
            // Iterates a copy of the layer list, as the other map-based lookups do. The first
            // equal layer wins when several entries share a value.
            for (ParameterBean.LayerConf temp : new ArrayList<>(layerConfs)) {
                if (temp.getLayer() == layer) {
                    return temp;
                }
            }
        }
        return null;
    }

    /**
     * The three map-based lookups above turn a position name into a ParameterBean only through
     * this Map.get. An absent name gives null. A null map throws NullPointerException, and so does
     * a null name when the map is one of this class's ConcurrentHashMap fields.
     */
    public static ParameterBean getPlacementConfig(Map<String, ParameterBean> positionParameterBeans, String idPositionName) {
        return positionParameterBeans.get(idPositionName);
    }

    /**
     * Resolves a position name to its ParameterBean without the caller naming a map. The name's
     * hash selects a case, the case checks the full name and assigns nativeConfigs,
     * interstitialConfigs or splashConfigs, and the bean is then read from that map. It returns
     * null for names no case accepts and for accepted names with no stored entry. A null
     * positionName throws NullPointerException at the hashCode call.
     */
    @Nullable
    public static ParameterBean getPositionParameterBean(String positionName) {
        // Stays null unless some case both matches the hash and passes its equality check; a null
        // here makes the method return null at the end.
        Map<String, ParameterBean> parameterBeanMap = null;
        // Dispatch on the hash of the position name, then confirm with the decoded name.
        switch (positionName.hashCode()) {
            // Each case ends in break whether or not its equality check passes. A name that shares
            // a hash with a case but differs in content falls through to no other case and is
            // treated as unknown.
            case -2103648891:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            // Case labels must be distinct int constants. Adding a name means adding its hashCode
            // as a new label with the same equality check, or adding a second check under an
            // existing label if two names share a hash.
            case -2003902087:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case -1985356643:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -1968751561:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case -1850459313:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -1835444257:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            // -1835444257 through -1835444254 are four separate labels, each with its own equality
            // check, and all four assign interstitialConfigs.
            case -1835444256:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -1835444255:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -1835444254:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -1822248831:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -1811999097:
                if (positionName.equals(StringDecoder.decode(""))) {
                    // The only assignment of splashConfigs in the switch. A name hashing to
                    // -1811999097 that passes the check reads splashConfigs.get with that same
                    // name.
                    parameterBeanMap = splashConfigs;
                }
                break;
            case -1596752633:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -1556697335:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case -1537619434:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -1443032858:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case -1427606675:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -1310812190:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -1306133916:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -1256642367:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -1134423553:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case -1100895228:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case -1055750690:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -969670503:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case -969134049:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case -962251505:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            // -962251505 through -962251503 are three separate labels with their own equality
            // checks, all assigning interstitialConfigs.
            case -962251504:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -962251503:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -877461489:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case -656626924:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case -610820633:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -567904859:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case -448908798:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case -381841147:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -293809805:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case -262495613:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case -209688216:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -174936977:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -174936867:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -174936575:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -174936424:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -174936378:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -174936255:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            // Labels from -174936977 to -174936252 are independent of one another. Each compares
            // the name on its own before assigning interstitialConfigs.
            case -174936254:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -174936253:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -174936252:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -154884857:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case -64575649:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case -19249711:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case -19181147:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            // String.hashCode is a signed int, so labels range over negative and positive values.
            // The order of the cases has no effect on which map is chosen, because at most one
            // label equals the hash.
            case 2135970:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 2138468:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 2373963:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 41122968:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 76873598:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 124000255:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 258362792:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 423899678:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 440577514:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case 796554889:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 802256373:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 802267765:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 961363722:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 961379376:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 961568549:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 1015859790:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case 1036048106:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 1108148212:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case 1212668368:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case 1261650339:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case 1281380095:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case 1281916549:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case 1282862267:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case 1323015159:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            // 1323015159 and 1323015160 are distinct labels, each with its own equality check, and
            // both assign nativeConfigs.
            case 1323015160:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 1421141343:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 1434304384:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case 1459070769:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 1543306676:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case 1696335031:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 1716476364:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 1761322578:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case 1796263906:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case 1847594138:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 1901390525:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case 1917592266:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case 2036040033:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = interstitialConfigs;
                }
                break;
            case 2110330061:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            // 2110330409 through 2110330412 are four separate labels routed to nativeConfigs. Each
            // still checks the full name, because the hash alone does not fix which string was
            // passed.
            case 2110330409:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 2110330410:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 2110330411:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            case 2110330412:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            // Last labelled case. Like every other case, it selects a map only when the full name
            // check succeeds.
            case 2132631272:
                if (positionName.equals(StringDecoder.decode(""))) {
                    parameterBeanMap = nativeConfigs;
                }
                break;
            // Names whose hash matches no label land here and leave parameterBeanMap null, so the
            // method returns null.
            default:
                break;
        }

        // Even when a map was chosen, it may hold nothing under this name, and get then returns
        // null. Example: a name routed to nativeConfigs before any entry has been put under it
        // yields null, the same result as an unknown name, so callers cannot tell the two cases
        // apart from the return value.
        if (parameterBeanMap != null) {
            // The lookup key is the original positionName, not its hash, so entries must be stored
            // under the exact name for this read to find them.
            return parameterBeanMap.get(positionName);
        } else {
            return null;
        }
    }
}
