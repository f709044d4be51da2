// Stand-in for the Xiaomi MiPush client SDK (com.xiaomi.mipush.sdk): the result of a command such as
// "register" or "set-alias"; result code 0 is success.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {

    private String command;
    private ArrayList<String> commandArguments = new ArrayList<>();
    private long resultCode;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public void setCommandArguments(List<String> commandArguments) {
        this.commandArguments = commandArguments == null ? new ArrayList<String>() : new ArrayList<>(commandArguments);
    }

    public long getResultCode() {
        return resultCode;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }
}
