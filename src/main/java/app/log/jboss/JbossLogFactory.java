/*
 * Plugs JBoss Logging into Hutool's LogFactory. The constructor registers the dialect name and
 * checks that the JBoss Logger class can be loaded, and each createLog overload wraps a name or
 * class in a Hutool JbossLog.
 */
package app.log.jboss;

import cn.hutool.log.dialect.jboss.JbossLog;

import org.jboss.logging.Logger;

import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

/**
 * Jboss-Logging日志实现工厂
 */
public class JbossLogFactory extends LogFactory {

    public JbossLogFactory() {
        super("JBoss Logging");
        checkLogExist(Logger.class);
    }

    @Override
    public Log createLog(String name) {
        return new JbossLog(name);
    }

    @Override
    public Log createLog(Class<?> clazz) {
        return new JbossLog(clazz);
    }
}
