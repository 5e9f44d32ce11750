/*
 * Reads processes from the output of the shell ps command. The first line is the header, used to
 * find the RSS column; every later line gives an RSS value and a name to RunningAppCollector.
 */
package zw.process;

import android.content.Context;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

/**
 * API 24、25：进程取自 shell 的 ps 输出（按表头找 RSS 与 NAME 两列）。
 */
public class ShellProcessSource implements ProcessSource {

  @Override
  public List<RunningAppProcessInfo> getRunningApps(Context context) {
    RunningAppCollector collector = new RunningAppCollector(context);
    Process ps = null;
    try {
      ps = Runtime.getRuntime().exec("ps");
      BufferedReader reader = new BufferedReader(new InputStreamReader(ps.getInputStream()));
      String line = reader.readLine();
      // No output leaves header null, so the loop is skipped and an empty list is returned; an I/O
      // failure returns whatever was collected so far.
      List<String> header = line == null ? null : Arrays.asList(line.trim().split("\\s+"));
      int rssColumn = header == null ? -1 : header.indexOf("RSS");
      while (header != null && (line = reader.readLine()) != null) {
        String[] columns = line.trim().split("\\s+");
        long rss = 0;
        // A missing RSS column or an unparsable value gives 0; with the header USER PID RSS NAME,
        // rssColumn is 2.
        if (rssColumn >= 0 && rssColumn < columns.length) {
          try {
            rss = Long.parseLong(columns[rssColumn]);
          } catch (NumberFormatException ignore) {
          }
        }
        // NAME is the last column
        collector.add(columns[columns.length - 1], rss);
      }
    } catch (IOException ignore) {
    } finally {
      if (ps != null) {
        ps.destroy();
      }
    }
    return collector.getResult();
  }
}
