package terminal;

import com.alterio.heathrow.json.ActiveTerminalsModelRequest;

import java.util.ArrayList;

/** The airport's terminals (json/TerminalData's terminals). */
public class TerminalList extends ArrayList<ActiveTerminalsModelRequest> {
}
