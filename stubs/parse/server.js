// Stands in for the app's hosted Parse backend: the real parse-server from npm, on the local PostgreSQL
// that start.sh runs. App id and client key are the ones ParseUtils sends.
const { ParseServer } = require('parse-server');

const config = require('./config');

ParseServer.startApp({
  appId: config.appId,
  clientKey: config.clientKey,
  masterKey: config.masterKey,
  databaseURI: config.databaseURI,
  serverURL: config.serverURL,
  mountPath: '/parse',
  port: config.port,
  host: '127.0.0.1',
  allowClientClassCreation: true,
  logsFolder: config.logsFolder,
});
