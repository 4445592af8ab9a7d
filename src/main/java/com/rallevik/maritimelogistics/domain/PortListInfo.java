package com.rallevik.maritimelogistics.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps the port list so it can be cached as one JSON object.
 */
public class PortListInfo implements Serializable {

    private List<PortInfo> portInfos;

    public List<PortInfo> getPortInfos() {
        return portInfos;
    }

    public void setPortInfos(List<PortInfo> portInfos) {
        this.portInfos = portInfos;
    }
}
